/*
 * Main screen. It binds the timeline list to the shared store and turns the search box, the record
 * button, long presses, and the config and graph buttons into store actions. One subscription
 * feeds the timeline adapter and is run on destroy. Recording may first look up the last known
 * location. Editing entries or the config goes through small dialogs built in code.
 */
package com.chaidarun.chronofile;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.function.UnaryFunction;
import app.input.CallbackAdapter;
import app.lang.UnitValue;
import app.lang.ValuePair;
import app.model.AddEntry;
import app.model.Config;
import app.model.EditEntry;
import app.model.Entry;
import app.model.RemoveEntry;
import app.model.SetConfigFromText;
import app.model.SetSearchQuery;
import app.model.Store;
import app.ui.anim.StateReducer;

import databinding.ActivityMainBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tasks.PendingTask;

import timeline.EntryItem;
import timeline.TimelineAdapter;

/**
 * The timeline, with search, recording, editing and the way to the config and the graphs.
 */
public class MainActivity extends Activity {
  private ActivityMainBinding binding;
  private Runnable subscription;

  public ActivityMainBinding getBinding() {
    return binding;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityMainBinding.inflate(getLayoutInflater());
    // The layout is inflated with no parent, so the binding's root becomes the content view.
    setContentView(binding.root);
    Store store = App.instance.store;
    TimelineAdapter adapter = new TimelineAdapter(this);
    binding.recyclerView.setAdapter(adapter);
    // The returned Runnable is kept and run in onDestroy.
    subscription = store.subscribe(null, new CallbackAdapter(14, new StateReducer(15)),
        new CallbackAdapter(16, new CallbackAdapter(1, adapter)));
    binding.search.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable text) {
        String query = text.toString().trim();
        // Blank or whitespace-only text is sent as null rather than as an empty query.
        store.dispatch(new SetSearchQuery(query.isEmpty() ? null : query));
      }
    });
    binding.record.setOnClickListener(view -> record());
    binding.recyclerView.setOnItemLongClickListener((parent, view, position, id) -> {
      // Positions index adapter.items, the same list the rows are drawn from.
      Object item = adapter.items.get(position);
      if (item instanceof EntryItem) editEntry(((EntryItem) item).entry);
      // Only entry rows consume the long press. Date, time and spacer rows return false.
      return item instanceof EntryItem;
    });
    binding.graph.setOnClickListener(view -> startActivity(new Intent(this, GraphActivity.class)));
    binding.config.setOnClickListener(view -> editConfig());
  }

  @Override
  protected void onDestroy() {
    subscription.run();
    super.onDestroy();
  }

  /**
   * Records the activity since the current start time; with location enabled and allowed, the
   * last known fix comes first.
   */
  private void record() {
    // Both fields are read before any location lookup, so the recorded text is what was typed at
    // the moment of the press.
    String activity = binding.activity.getText().toString();
    String note = binding.note.getText().toString();
    // Shared by both paths: dispatches the entry, then clears the two fields.
    UnaryFunction add = location -> {
      App.instance.store.dispatch(new AddEntry(activity, note, (ValuePair) location));
      binding.activity.setText("");
      binding.note.setText("");
      return UnitValue.INSTANCE;
    };
    Config config = App.instance.store.getState().config;
    // A missing config and a null flag both count as disabled.
    boolean enabled = config != null && Boolean.TRUE.equals(config.enableLocation);
    String permission = Manifest.permission.ACCESS_FINE_LOCATION;
    if (enabled && checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
      LocationManager manager = getSystemService(LocationManager.class);
      // The lookup runs at once inside PendingTask, which catches any exception it throws. The
      // finished task goes to a listener built around add.
      new PendingTask(() -> manager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
          .addOnCompleteListener(new CallbackAdapter(0, add));
      // Returning here keeps add from running a second time below.
      return;
    }
    // Without the permission, it is requested, but the entry is still recorded now without a
    // location. The request's result is not awaited here.
    if (enabled) requestPermissions(new String[] {permission}, 0);
    add.apply(null);
  }

  private EditText field(String hint, String text) {
    EditText field = new EditText(this);
    field.setHint(hint);
    field.setText(text);
    return field;
  }

  private void editEntry(Entry entry) {
    // Start times are in seconds. The hour is formatted in the device's time zone with US digits.
    String start = new SimpleDateFormat("HH:mm", Locale.US).format(new Date(entry.startTime * 1000));
    // The field starts empty, and the current time appears only in the hint.
    EditText startField = field("Start time " + start + " (HH:MM, epoch or +/- minutes)", "");
    EditText activityField = field("Activity", entry.activity);
    EditText noteField = field("Note", entry.note);
    LinearLayout form = new LinearLayout(this);
    form.setOrientation(LinearLayout.VERTICAL);
    form.addView(startField);
    form.addView(activityField);
    form.addView(noteField);
    new AlertDialog.Builder(this).setTitle("Entry from " + start).setView(form)
        .setPositiveButton("Save", (dialog, which) -> App.instance.store.dispatch(new EditEntry(entry.startTime,
            startField.getText().toString(), activityField.getText().toString(), noteField.getText().toString())))
        .setNeutralButton("Delete", (dialog, which) -> App.instance.store.dispatch(new RemoveEntry(entry.startTime)))
        .setNegativeButton("Cancel", null)
        .show();
  }

  private void editConfig() {
    Config config = App.instance.store.getState().config;
    // With no config yet, the editor starts from an empty JSON object.
    EditText text = field("Config (JSON)", config == null ? "{}" : config.toJson());
    new AlertDialog.Builder(this).setTitle("Config").setView(text)
        .setPositiveButton("Save", (dialog, which) -> App.instance.store.dispatch(new SetConfigFromText(text.getText().toString())))
        .setNegativeButton("Cancel", null)
        .show();
  }
}
