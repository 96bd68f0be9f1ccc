package app.model;

/**
 * Replaces the history.
 */
public final class SetHistory extends Action {
  public final History history;

  public SetHistory(History history) {
    this.history = history;
  }
}
