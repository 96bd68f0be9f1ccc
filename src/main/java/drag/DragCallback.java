/*
 * Abstract hooks a drag helper calls on its owner. They decide whether to capture a view and
 * report capture, state changes, movement and release. They also supply the drag range and clamp
 * the position on each axis.
 */
package drag;

import android.view.View;

/**
 * What a drag helper asks of its owner while a view is dragged.
 */
public abstract class DragCallback {
  /**
   * The argument is ignored.
   */
  public DragCallback(int unused) {
  }

  public abstract boolean tryCaptureView(View child, int pointerId);

  public abstract void onViewCaptured(View child, int activePointerId);

  public abstract void onViewDragStateChanged(int state);

  public abstract void onViewPositionChanged(View child, int left, int top);

  public abstract void onViewReleased(View child, float xvel, float yvel);

  public abstract int getViewHorizontalDragRange(View child);

  /**
   * Returns the left edge allowed in place of the proposed one.
   */
  public abstract int clampViewPositionHorizontal(View child, int left);

  public abstract int clampViewPositionVertical(View child, int top);
}
