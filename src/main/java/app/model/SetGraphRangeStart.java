package app.model;

/**
 * Sets the start of the graphs' range, in seconds.
 */
public final class SetGraphRangeStart extends Action {
  public final long timestamp;

  public SetGraphRangeStart(long timestamp) {
    this.timestamp = timestamp;
  }
}
