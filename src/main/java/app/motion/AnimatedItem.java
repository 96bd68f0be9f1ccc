/*
 * Pairs a view with the Animator that follows it; reset makes the view fully opaque again.
 */
package app.motion;

import android.animation.Animator;
import android.view.View;

/**
 * A view whose animation is followed by the next animator in its chain.
 */
public final class AnimatedItem extends AlphaAnimatedItem {
  public final Animator nextAnimator;

  public AnimatedItem(View view, Animator nextAnimator) {
    super(view);
    this.nextAnimator = nextAnimator;
  }

  /** Back to full alpha. */
  public void reset() {
    view.setAlpha(1f);
  }
}
