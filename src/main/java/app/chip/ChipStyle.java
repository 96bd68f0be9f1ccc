/*
 * An immutable holder whose constructor stores the tint list and the state array without copying
 * them, so later changes to the array show through.
 */
package app.chip;

import android.content.res.ColorStateList;

/**
 * A chip's tint list and the state set it is drawn in.
 */
public final class ChipStyle {
  public final ColorStateList tintList;
  public final int[] stateSet;

  public ChipStyle(ColorStateList tintList, int[] stateSet) {
    this.tintList = tintList;
    this.stateSet = stateSet;
  }
}
