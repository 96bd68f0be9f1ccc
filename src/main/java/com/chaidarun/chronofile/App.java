/*
 * Application entry point that builds the shared store at startup. It loads the JSON config and
 * the tab-separated history from the app's files directory and dispatches both into the store
 * before registering a subscriber. Activities read the store through the static instance, so they
 * depend on onCreate having run first.
 */
package com.chaidarun.chronofile;

import android.app.Application;

import app.entries.EntryUtils;
import app.input.CallbackAdapter;
import app.lang.ValuePair;
import app.model.AppUtils;
import app.model.Config;
import app.model.Entry;
import app.model.History;
import app.model.SetConfig;
import app.model.SetHistory;
import app.model.Store;
import app.model.TimeUtils;
import app.ui.anim.StateReducer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the config and history files into the store, and saves each new history.
 */
public class App extends Application {
  public static App instance;
  public Store store;

  @Override
  public void onCreate() {
    super.onCreate();
    // Set before anything else, so that code reached from here can use App.instance.
    instance = this;
    store = new Store();
    Config config;
    try {
      config = AppUtils.parseConfig(read("chronofile.json"));
    } catch (Exception e) {
      config = new Config(null, null);
    }
    store.dispatch(new SetConfig(config));
    store.dispatch(new SetHistory(readHistory()));
    // Registered only after both loads, so those two dispatches happen before this subscriber
    // exists.
    store.subscribe(null, null, new CallbackAdapter(0, new StateReducer(0)));
  }

  private String read(String fileName) throws IOException {
    // Reads the whole file as UTF-8. A missing file throws IOException to the caller.
    return new String(Files.readAllBytes(new File(getFilesDir(), fileName).toPath()), "UTF-8");
  }

  /**
   * Each line holds an entry's activity, latitude, longitude, note and start time, separated by
   * tabs; the last line holds the current start time alone.
   */
  private History readHistory() {
    List entries = new ArrayList<>();
    long currentStartTime = TimeUtils.now();
    try {
      for (String line : read("chronofile.tsv").split("\n")) {
        // A limit of -1 keeps trailing empty fields, so an entry with no note still splits into
        // five. For example, Work\t\t\t\t1500 gives an entry with no location and no note.
        String[] fields = line.split("\t", -1);
        if (fields.length == 5) {
          // An empty latitude means no location. The longitude is read only when a latitude is
          // present.
          ValuePair location = fields[1].isEmpty() ? null
              : new ValuePair(Double.parseDouble(fields[1]), Double.parseDouble(fields[2]));
          entries.add(new Entry(Long.parseLong(fields[4]), fields[0], location, fields[3].isEmpty() ? null : fields[3]));
        } else if (!line.isEmpty()) {
          // Any other non-empty line sets the current start time, and if several appear the last
          // one wins. The blank piece after a final newline is skipped.
          currentStartTime = Long.parseLong(line);
        }
      }
    } catch (IOException e) {
      // No history yet: it starts now.
    }
    // Without a start-time line, the current start time stays at the moment of loading.
    return new History(EntryUtils.normalize(entries, currentStartTime), currentStartTime);
  }
}
