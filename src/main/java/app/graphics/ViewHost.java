/*
 * Wraps a single ViewHolder in a final field that never changes after construction.
 */
package app.graphics;

import app.widget.ViewHolder;

/**
 * Holds the row whose parent is redrawn while it animates.
 */
public final class ViewHost {
  public final ViewHolder holder;

  public ViewHost(ViewHolder holder) {
    this.holder = holder;
  }
}
