/*
 * Unlike AppCompat's ViewGroup subclass, this stub extends nothing.
 */
package androidx.appcompat.widget;

import android.animation.Animator;

/**
 * Stand-in for AppCompat's action bar overlay layout (not served here): the two fields its
 * animation listener resets.
 */
public class ActionBarOverlayLayout {
  public Animator mCurrentActionBarTopAnimator;
  public boolean mAnimatingForFling;
}
