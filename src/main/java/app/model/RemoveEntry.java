package app.model;

/**
 * Removes every entry that starts at startTime.
 */
public final class RemoveEntry extends Action {
  public final long startTime;

  public RemoveEntry(long startTime) {
    this.startTime = startTime;
  }
}
