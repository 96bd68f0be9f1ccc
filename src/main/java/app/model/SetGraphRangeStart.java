/*
 * An action carrying a range start in seconds since the epoch.
 */
package app.model;

public final class SetGraphRangeStart extends Action {
  public final long timestamp;

  public SetGraphRangeStart(long timestamp) {
    this.timestamp = timestamp;
  }
}
