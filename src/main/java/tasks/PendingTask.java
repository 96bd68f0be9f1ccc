/*
 * Runs the work right away in its constructor and records whether it threw. Listeners are called
 * as soon as they are added, since the outcome is already known.
 */
package tasks;

import java.util.concurrent.Callable;

/**
 * The outcome of a piece of work: its result, or a failure.
 */
public final class PendingTask {
  private boolean successful;
  private Object result;

  public PendingTask(Callable work) {
    try {
      result = work.call();
      successful = true;
    } catch (Exception e) {
      // The exception is dropped and the result stays null.
      successful = false;
    }
  }

  public boolean isSuccessful() {
    return successful;
  }

  public Object getResult() {
    return result;
  }

  public void addOnCompleteListener(CompletionListener listener) {
    listener.onComplete(this);
  }
}
