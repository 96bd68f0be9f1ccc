/*
 * Holds the current fraction of an insets animation and reports it through an optional
 * interpolator.
 */
package app.ui.anim;

import android.view.animation.Interpolator;

/**
 * Controls one insets animation: its fraction, and that fraction through its interpolator.
 */
public final class InsetsController {
  public final Impl impl;

  public InsetsController(Interpolator interpolator) {
    impl = new Impl(interpolator);
  }

  public static final class Impl {
    private final Interpolator interpolator;
    /**
     * Stays at 0 until setFraction is called.
     */
    private float fraction;

    Impl(Interpolator interpolator) {
      this.interpolator = interpolator;
    }

    public void setFraction(float fraction) {
      this.fraction = fraction;
    }

    public float getInterpolatedFraction() {
      // With no interpolator the raw fraction is returned, so 0.25 stays 0.25.
      return interpolator == null ? fraction : interpolator.getInterpolation(fraction);
    }
  }
}
