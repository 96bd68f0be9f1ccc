/*
 * Unlike Material's, this stub extends no CoordinatorLayout.Behavior.
 */
package com.google.android.material.behavior;

import android.animation.Animator;

/**
 * Stand-in for Material Components' hide-on-scroll behavior (not served here): its running
 * animation alone.
 */
public class HideBottomViewOnScrollBehavior {
  public Animator currentAnimator;
}
