/*
 * An action carrying a whole History object for the reducer.
 */
package app.model;

public final class SetHistory extends Action {
  public final History history;

  public SetHistory(History history) {
    this.history = history;
  }
}
