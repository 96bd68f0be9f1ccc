/*
 * Drives a swipe-to-dismiss drag for one view at a time: the view is captured for a single
 * pointer, faded as it moves sideways, and on release is either settled back or sent off by its
 * full width. activePointerId, which is -1 when nothing is held, and initialLeft, which
 * onViewCaptured sets, are read by the later callbacks, so capture must come first. Limits follow
 * the behavior's swipe direction, mirrored for right-to-left layouts.
 */
package app.swipe;

import android.view.View;
import android.view.ViewParent;

import behavior.SettleRunnable;

import com.google.android.material.behavior.SwipeDismissBehavior;

import drag.DragCallback;

public final class SwipeDismissDragCallback extends DragCallback {
  public final SwipeDismissBehavior swipeBehavior;
  public int activePointerId = -1;
  public int initialLeft;

  public SwipeDismissDragCallback(SwipeDismissBehavior swipeBehavior) {
    super(0);
    this.swipeBehavior = swipeBehavior;
  }

  @Override
  public final boolean tryCaptureView(View child, int pointerId) {
    // A second pointer cannot take over a view while another pointer holds it.
    return (activePointerId == -1 || activePointerId == pointerId)
        && swipeBehavior.canSwipeDismissView(child);
  }

  @Override
  public final void onViewCaptured(View child, int activePointerId) {
    this.activePointerId = activePointerId;
    initialLeft = child.getLeft();
    ViewParent parent = child.getParent();
    if (parent != null) {
      // The behavior is flagged while it asks the parent not to intercept touches.
      swipeBehavior.requestingDisallowInterceptTouchEvent = true;
      parent.requestDisallowInterceptTouchEvent(true);
      swipeBehavior.requestingDisallowInterceptTouchEvent = false;
    }
  }

  @Override
  public final void onViewDragStateChanged(int state) {
    swipeBehavior.getClass();
  }

  @Override
  public final void onViewPositionChanged(View child, int left, int top) {
    // Example: a width of 200 with fractions 0.1 and 0.6 gives full alpha up to 20 px and zero
    // from 120 px. At 70 px the alpha is 0.5, because 1 − 50/100 = 0.5.
    float startAlphaSwipeDistance = child.getWidth() * swipeBehavior.alphaStartFraction;
    float endAlphaSwipeDistance = child.getWidth() * swipeBehavior.alphaEndFraction;
    float swipeDistance = Math.abs(left - initialLeft);
    if (swipeDistance <= startAlphaSwipeDistance) {
      child.setAlpha(1);
    } else if (swipeDistance >= endAlphaSwipeDistance) {
      child.setAlpha(0);
    } else {
      // Calculate animation fraction and set alpha
      float distanceRatio = 1
          - ((swipeDistance - startAlphaSwipeDistance)
              / (endAlphaSwipeDistance - startAlphaSwipeDistance));
      float alpha = Math.min(Math.max(0f, distanceRatio), 1f);
      child.setAlpha(alpha);
    }
  }

  @Override
  public final void onViewReleased(View child, float xvel, float yvel) {
    activePointerId = -1;
    boolean dismiss = false;

    int childWidth = child.getWidth();
    int rawOffset = child.getLeft() - initialLeft;

    // Any nonzero fling decides by direction alone, so a fling the wrong way keeps the view even
    // if it was dragged past half its width.
    if (xvel != 0.f) {
      boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
      boolean swipeDirectionIsCorrect = false;
      if (swipeBehavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_ANY) {
        swipeDirectionIsCorrect = true;
      } else if (swipeBehavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END) {
        swipeDirectionIsCorrect = isRtl ? (xvel < 0.f) : (xvel > 0.f);
      } else if (swipeBehavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START) {
        swipeDirectionIsCorrect = isRtl ? (xvel > 0.f) : (xvel < 0.f);
      }
      dismiss = swipeDirectionIsCorrect;
    } else {
      // Without a fling, the view is dismissed once dragged at least half its width.
      int penetrationDistance = Math.round(childWidth * 0.5f);
      dismiss = Math.abs(rawOffset) >= penetrationDistance;
    }

    final int targetLeft;
    if (dismiss) {
      // Example: with initialLeft 0 and width 200, a release at −120 with no fling gives 120 ≥
      // 100, so the view is dismissed and settles at −200, on the side it was dragged to.
      final int distance = childWidth;
      targetLeft = xvel < 0f || child.getLeft() < initialLeft
          ? initialLeft - distance
          : initialLeft + distance;
    } else {
      targetLeft = initialLeft;
    }
    // A settle runs frame by frame from the posted runnable until the view reaches its target. A
    // view already there needs no settle, so a dismissed one is hidden at once.
    if (swipeBehavior.dragHelper.settleCapturedViewAt(targetLeft, child.getTop())) {
      child.postOnAnimation(new SettleRunnable(swipeBehavior, child, dismiss));
    } else if (dismiss) {
      child.setVisibility(View.GONE);
    }
  }

  @Override
  public final int getViewHorizontalDragRange(View child) {
    // A nonzero range lets the drag helper treat sideways moves as drags, and a zero-width view
    // gets none.
    return child.getWidth();
  }

  @Override
  public final int clampViewPositionHorizontal(View child, int left) {
    final boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    final int min;
    final int max;
    if (swipeBehavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END) {
      if (isRtl) {
        min = initialLeft - child.getWidth();
        max = initialLeft;
      } else {
        min = initialLeft;
        max = initialLeft + child.getWidth();
      }
    } else if (swipeBehavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START) {
      if (isRtl) {
        min = initialLeft;
        max = initialLeft + child.getWidth();
      } else {
        min = initialLeft - child.getWidth();
        max = initialLeft;
      }
    } else {
      min = initialLeft - child.getWidth();
      max = initialLeft + child.getWidth();
    }
    // Example: start-to-end in a left-to-right layout, with initialLeft 0 and width 200, allows 0
    // to 200, so a move to −30 is held at 0.
    return Math.min(Math.max(min, left), max);
  }

  @Override
  public final int clampViewPositionVertical(View child, int top) {
    // Returning the current top keeps the drag horizontal.
    return child.getTop();
  }
}
