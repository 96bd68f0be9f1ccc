/*
 * Boots App under Robolectric, builds one activity and prints its visible view tree to standard
 * output as indented text. When the files property is set, the app's data files are replaced and
 * App.onCreate is run again so the store reloads from them. awaitBackgroundWrites is also used by
 * StoreTest.savedFile before it reads a saved file.
 */
package com.chaidarun.chronofile;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric and prints what its screen shows:
 * mvn -q test -Dtest=Launch [-Dfiles=FOLDER] [-Dscreen=graph]. The config and history files found
 * in FOLDER are copied into the app's files folder before App starts.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
  @Test
  public void start() throws Exception {
    App app = App.instance;
    // Lets every write queued at startup finish first, so none lands after the copied files.
    awaitBackgroundWrites();
    String folder = System.getProperty("files");
    if (folder != null) {
      for (String name : new String[] {"chronofile.json", "chronofile.tsv"}) {
        File file = new File(folder, name);
        if (file.exists()) Files.copy(file.toPath(), new File(app.getFilesDir(), name).toPath(),
            java.nio.file.StandardCopyOption.REPLACE_EXISTING);
      }
      // Running onCreate a second time reloads the state from the copied files. Without a folder,
      // the state from the first start is kept.
      app.onCreate();
    }
    // Any value other than "graph", or none at all, shows MainActivity.
    Class<? extends Activity> screen = "graph".equals(System.getProperty("screen")) ? GraphActivity.class : MainActivity.class;
    print(Robolectric.buildActivity(screen).setup().get().getWindow().getDecorView(), "");
  }

  /** Background writes run one after another, so a last no-op task marks the end of them all. */
  static void awaitBackgroundWrites() throws InterruptedException {
    CountDownLatch done = new CountDownLatch(1);
    AsyncTask.execute(done::countDown);
    done.await();
  }

  private static void print(View view, String indent) {
    // An invisible view is skipped together with all of its children.
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) {
      TextView text = (TextView) view;
      // An empty EditText prints its hint in parentheses, so blank fields still show what they are
      // for.
      boolean hint = text instanceof EditText && text.getText().length() == 0;
      System.out.println(indent + view.getClass().getSimpleName() + ": " + (hint ? "(" + text.getHint() + ")" : text.getText()));
    } else if (view instanceof AdapterView) {
      AdapterView list = (AdapterView) view;
      // Rows are built from the adapter with no view to reuse, so every item prints, even the ones
      // off-screen. Rows are indented one level deeper.
      for (int i = 0; i < list.getCount(); i++) print(list.getAdapter().getView(i, null, list), indent + "  ");
    } else if (view instanceof ViewGroup) {
      // A plain group adds no indent of its own.
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
    }
  }
}
