/*
 * Copies a snapshot's per-type array, replaces single types in the copy, and builds a new snapshot
 * from it.
 */
package app.ui.anim;

import app.graphics.InsetsState;

/**
 * Builds a snapshot from a copy of another, type by type.
 */
public class InsetsBuilder {
  private final InsetsState[] insets;

  public InsetsBuilder(InsetsSnapshot snapshot) {
    // Cloning keeps changes made here out of the source snapshot. The InsetsState objects
    // themselves are shared.
    insets = snapshot.impl.insets.clone();
  }

  public void setInsets(int type, InsetsState state) {
    // The index is the type's bit position, so 1 maps to 0 and 256 to 8. The type must be a single
    // nonzero bit.
    insets[Integer.numberOfTrailingZeros(type)] = state;
  }

  public InsetsSnapshot build() {
    // Cloned again so that later setInsets calls leave an already built snapshot unchanged.
    return new InsetsSnapshot(insets.clone());
  }
}
