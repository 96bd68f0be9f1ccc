package com.google.android.material.behavior;

import android.view.View;

import app.swipe.SwipeDismissDragCallback;

import drag.DragCallback;

/**
 * Stand-in for Material Components' swipe-to-dismiss behavior (not served here): its drag helper,
 * swipe direction and alpha fractions, with the project's SwipeDismissDragCallback as callback.
 */
public class SwipeDismissBehavior {
  public static final int SWIPE_DIRECTION_START_TO_END = 0;
  public static final int SWIPE_DIRECTION_END_TO_START = 1;
  public static final int SWIPE_DIRECTION_ANY = 2;

  public final DragHelper dragHelper = new DragHelper(new SwipeDismissDragCallback(this));
  /** True while the behavior asks the parent not to intercept touches. */
  public boolean requestingDisallowInterceptTouchEvent;
  public int swipeDirection = SWIPE_DIRECTION_ANY;
  /** Fractions of the width where alpha starts and ends fading. */
  public float alphaStartFraction = 0f;
  public float alphaEndFraction = 0.5f;

  public boolean canSwipeDismissView(View view) {
    return true;
  }

  /** Moves a captured view, and settles it at a target a step per frame. */
  public static final class DragHelper {
    public final DragCallback callback;
    private View captured;
    private int targetLeft;
    private int targetTop;

    public DragHelper(DragCallback callback) {
      this.callback = callback;
    }

    /** Captures the view when the callback allows that pointer. */
    public boolean captureChildView(View child, int pointerId) {
      // ViewDragHelper's captureChildView returns void and skips tryCaptureView. This stub asks
      // the callback first.
      if (!callback.tryCaptureView(child, pointerId)) return false;
      captured = child;
      callback.onViewCaptured(child, pointerId);
      return true;
    }

    /**
     * Unlike ViewDragHelper, this never throws when called outside onViewReleased.
     */
    public boolean settleCapturedViewAt(int left, int top) {
      targetLeft = left;
      targetTop = top;
      return captured.getLeft() != left || captured.getTop() != top;
    }

    /** One step, half the way or at least a pixel; true while not there. */
    public boolean continueSettling(boolean deferCallbacks) {
      // deferCallbacks is ignored, and onViewDragStateChanged never fires, unlike ViewDragHelper.
      int dx = step(targetLeft - captured.getLeft());
      int dy = step(targetTop - captured.getTop());
      captured.offsetLeftAndRight(dx);
      captured.offsetTopAndBottom(dy);
      callback.onViewPositionChanged(captured, captured.getLeft(), captured.getTop());
      return captured.getLeft() != targetLeft || captured.getTop() != targetTop;
    }

    private static int step(int distance) {
      return Math.abs(distance) <= 1 ? distance : distance / 2;
    }
  }
}
