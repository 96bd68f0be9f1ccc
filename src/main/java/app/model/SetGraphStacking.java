/*
 * Dispatched by the Stacked check box with the box's new checked value.
 */
package app.model;

public final class SetGraphStacking extends Action {
  public final boolean stacked;

  public SetGraphStacking(boolean stacked) {
    this.stacked = stacked;
  }
}
