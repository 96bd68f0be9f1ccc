/*
 * Dispatched by a Grouped check box with the box's new checked value.
 */
package app.model;

public final class SetGraphGrouping extends Action {
  public final boolean grouped;

  public SetGraphGrouping(boolean grouped) {
    this.grouped = grouped;
  }
}
