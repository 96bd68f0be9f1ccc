/*
 * Sends animator lifecycle events to one of several targets, chosen by the kind given at
 * construction, so one listener class serves unrelated owners. Kind 0 forwards start, cancel and
 * end to an AnimatorCallbacks object. Kind 1 clears a scroll behavior's running animator, and kind
 * 2 ends a transition. Kind 3 chains an item to its next animator, and kind 4 retints a selection
 * host's chips at start and end. Kind 5 clears an action bar overlay's animation state. Each
 * callback casts the target according to kind, so pairing a kind with a target of another type
 * fails with a ClassCastException.
 */
package app.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import app.chip.ChipState;
import app.chip.ChipStyle;
import app.motion.AnimatedItem;
import app.selection.SelectionHost;
import app.tint.ColorStateHelper;
import app.transition.TransitionHost;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

import java.util.ArrayList;

public final class AnimatorCallbackListener extends AnimatorListenerAdapter {
    /**
     * Picks the branch in every callback. Any value other than 0 to 4 falls into onAnimationEnd's
     * default branch, which treats the target as an ActionBarOverlayLayout.
     */
    public final int kind;
    public final Object target;

    public AnimatorCallbackListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
                ((AnimatorCallbacks) this.target).onCancel();
                return;
            case 5:
                // Android calls onAnimationEnd after onAnimationCancel, so a cancelled fling is
                // cleared here and again at end. Writing null and false twice leaves the same
                // result.
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.mCurrentActionBarTopAnimator = null;
                actionBarOverlayLayout.mAnimatingForFling = false;
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                ((AnimatorCallbacks) this.target).onEnd();
                return;
            case 1:
                ((HideBottomViewOnScrollBehavior) this.target).currentAnimator = null;
                return;
            case 2:
                ((TransitionHost) this.target).end();
                // Removing itself keeps a later restart of the same animator from ending the
                // transition a second time.
                animator.removeListener(this);
                return;
            case 3:
                AnimatedItem item = (AnimatedItem) this.target;
                // The reset runs before the chained animator starts. Swapping the two calls would
                // start the next animation before the reset.
                item.reset();
                item.nextAnimator.start();
                return;
            case 4:
                SelectionHost host = (SelectionHost) this.target;
                // Loops over a snapshot copy, so changes to host.chipStates made while tinting do
                // not disturb the loop or its precomputed size.
                ArrayList chipStates = new ArrayList(host.chipStates);
                int size = chipStates.size();
                for (int i = 0; i < size; i++) {
                    ColorStateList colorStateList = ((ChipState) chipStates.get(i)).style.tintList;
                    if (colorStateList != null) {
                        // At end, each style's whole state-dependent tint list is applied, whereas
                        // onAnimationStart applied one resolved colour. Styles without a tint list
                        // are skipped.
                        ColorStateHelper.setTintList(host, colorStateList);
                    }
                }
                return;
            default:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.mCurrentActionBarTopAnimator = null;
                actionBarOverlayLayout.mAnimatingForFling = false;
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                ((AnimatorCallbacks) this.target).onStart();
                return;
            case 4:
                SelectionHost host = (SelectionHost) this.target;
                ArrayList chipStates = new ArrayList(host.chipStates);
                int size = chipStates.size();
                for (int i = 0; i < size; i++) {
                    ChipStyle style = ((ChipState) chipStates.get(i)).style;
                    ColorStateList colorStateList = style.tintList;
                    if (colorStateList != null) {
                        // Resolves one colour for the style's own state set and falls back to the
                        // list's default colour when no state matches.
                        ColorStateHelper.setTint(host, colorStateList.getColorForState(style.stateSet, colorStateList.getDefaultColor()));
                    }
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    public AnimatorCallbackListener(AnimatorCallbacks callbacks, View view) {
        // Gives the same kind and target as calling the int constructor with 0 and the callbacks.
        this.kind = 0;
        this.target = callbacks;
    }
}
