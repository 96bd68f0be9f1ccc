package app.model;

/**
 * Stacks the chart's activities within each day.
 */
public final class SetGraphStacking extends Action {
  public final boolean stacked;

  public SetGraphStacking(boolean stacked) {
    this.stacked = stacked;
  }
}
