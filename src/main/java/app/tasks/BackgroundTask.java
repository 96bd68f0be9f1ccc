/*
 * A Runnable that replaces a named file under App's files directory with UTF-8 text, used for
 * StateListener's saves.
 */
package app.tasks;

import com.chaidarun.chronofile.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes content to a file in the app's files folder, off the main thread.
 */
public final class BackgroundTask implements Runnable {
  public final String fileName;
  public final int kind;
  public final String content;

  public BackgroundTask(String fileName, int kind, String content) {
    this.fileName = fileName;
    this.kind = kind;
    this.content = content;
  }

  @Override
  public void run() {
    // FileOutputStream without append truncates the file, so each run rewrites it whole;
    // try-with-resources closes it even on failure.
    try (FileOutputStream out = new FileOutputStream(new File(App.instance.getFilesDir(), fileName))) {
      out.write(content.getBytes(StandardCharsets.UTF_8));
    } catch (IOException e) {
      // The IOException becomes unchecked and is thrown on whichever thread runs the task.
      throw new IllegalStateException(e);
    }
  }
}
