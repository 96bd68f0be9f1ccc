/*
 * Serializes the history as text and writes it to chronofile.tsv through a BackgroundTask run by
 * AsyncTask.execute.
 */
package app.model;

import android.os.AsyncTask;

import app.tasks.BackgroundTask;
import app.ui.anim.StateReducer;

/**
 * Saves the history each time the state holds a new one.
 */
public final class StateListener {
  public static final StateListener instance = new StateListener();
  private History saved;

  public void onState(AppState state) {
    History history = state.history;
    // History is compared by identity, so only a new History object triggers a write, and a new
    // but equal one is written again.
    if (history == null || history == saved) return;
    saved = history;
    StringBuilder text = new StringBuilder();
    StateReducer line = new StateReducer(14);
    for (Object entry : history.entries) text.append(line.apply(entry));
    // The text ends with the current start time on its own line, after one piece per entry.
    text.append(history.currentStartTime).append('\n');
    AsyncTask.execute(new BackgroundTask("chronofile.tsv", 3, text.toString()));
  }
}
