/*
 * Holds one chip's ChipStyle, a tint list paired with a state set.
 */
package app.chip;

public final class ChipState {
  public final ChipStyle style;

  public ChipState(ChipStyle style) {
    this.style = style;
  }
}
