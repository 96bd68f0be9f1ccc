/*
 * Stores one InsetsState per insets type, indexed by the type's bit position. It also offers a
 * helper that shrinks insets side by side.
 */
package app.ui.anim;

import app.graphics.InsetsState;

/**
 * Window insets per type, for the nine types 1, 2, 4 ... 256.
 */
public final class InsetsSnapshot {
  public final Impl impl;

  public InsetsSnapshot(InsetsState[] insets) {
    impl = new Impl(insets);
  }

  public static final class Impl {
    final InsetsState[] insets;

    Impl(InsetsState[] insets) {
      // The array is kept as given, not copied, so the caller must not change it afterwards.
      this.insets = insets;
    }

    public InsetsState getInsets(int type) {
      // Type 1 reads slot 0 and type 256 reads slot 8.
      return insets[Integer.numberOfTrailingZeros(type)];
    }
  }

  /** Each side less its amount, never below 0. */
  public static InsetsState insetInsets(InsetsState insets, int left, int top, int right, int bottom) {
    // For example, (10, 100, 10, 10) inset by (3, 30, 15, 0) gives (7, 70, 0, 10).
    return new InsetsState(Math.max(0, insets.left - left), Math.max(0, insets.top - top),
        Math.max(0, insets.right - right), Math.max(0, insets.bottom - bottom));
  }
}
