/*
 * An action carrying a range end in seconds since the epoch.
 */
package app.model;

public final class SetGraphRangeEnd extends Action {
  public final long timestamp;

  public SetGraphRangeEnd(long timestamp) {
    this.timestamp = timestamp;
  }
}
