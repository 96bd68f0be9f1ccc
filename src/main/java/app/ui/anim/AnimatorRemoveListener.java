/*
 * Handles an animator's end, and for one kind also its start, for either a window insets animation
 * or a transition. Kind 0 completes an insets animation. Kind 1 adds the animator to its
 * transition's running list while it runs, then removes it from both that list and a registry when
 * it ends. The roles of target and owner swap between the two constructors.
 */
package app.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.registry.AnimatorRegistry;
import app.transition.TransitionHost;

public final class AnimatorRemoveListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;
    public final Object owner;

    public AnimatorRemoveListener(InsetsController controller, View view) {
        this.kind = 0;
        this.target = controller;
        this.owner = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0:
                ((InsetsController) target).impl.setFraction(1.0f);
                InsetsAnimationDispatcher.dispatchOnEnd((View) owner);
                return;
            default:
                ((AnimatorRegistry) target).remove(animator);
                ((TransitionHost) owner).currentAnimators.remove(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 1:
                ((TransitionHost) this.owner).currentAnimators.add(animator);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    public AnimatorRemoveListener(TransitionHost transition, AnimatorRegistry registry) {
        this.kind = 1;
        this.owner = transition;
        this.target = registry;
    }
}
