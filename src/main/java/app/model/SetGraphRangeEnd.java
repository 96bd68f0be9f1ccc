package app.model;

/**
 * Sets the end of the graphs' range, in seconds.
 */
public final class SetGraphRangeEnd extends Action {
  public final long timestamp;

  public SetGraphRangeEnd(long timestamp) {
    this.timestamp = timestamp;
  }
}
