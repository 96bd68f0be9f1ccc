package drag;

import android.view.View;

/**
 * What a drag helper asks of its owner while a view is dragged.
 */
public abstract class DragCallback {
  public DragCallback(int unused) {
  }

  public abstract boolean tryCaptureView(View child, int pointerId);

  public void onViewCaptured(View child, int activePointerId) {
  }

  public void onViewDragStateChanged(int state) {
  }

  public void onViewPositionChanged(View child, int left, int top) {
  }

  public void onViewReleased(View child, float xvel, float yvel) {
  }

  public int getViewHorizontalDragRange(View child) {
    return 0;
  }

  public int clampViewPositionHorizontal(View child, int left) {
    return 0;
  }

  public int clampViewPositionVertical(View child, int top) {
    return 0;
  }
}
