package app.model;

/**
 * Shows the graphs per group instead of per activity.
 */
public final class SetGraphGrouping extends Action {
  public final boolean grouped;

  public SetGraphGrouping(boolean grouped) {
    this.grouped = grouped;
  }
}
