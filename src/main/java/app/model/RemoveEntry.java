/*
 * An action carrying one start time, in seconds, for the reducer.
 */
package app.model;

public final class RemoveEntry extends Action {
  public final long startTime;

  public RemoveEntry(long startTime) {
    this.startTime = startTime;
  }
}
