/*
 * Applies a per-frame effect of a value animation, chosen by kind. Kind 0 redraws the parent of a
 * holder's item view, and kind 1 copies the animated value into an item view's alpha.
 */
package app.ui.anim;

import android.animation.ValueAnimator;
import android.view.View;

import app.graphics.ViewHost;
import app.motion.AlphaAnimatedItem;
import app.motion.AnimatedItem;
import app.widget.ViewHolder;

public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ViewUpdateListener(AnimatedItem item) {
        this.kind = 1;
        this.target = item;
    }

    public ViewUpdateListener(ViewHost host, View view) {
        this.kind = 0;
        this.target = host;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                ((View) ((ViewHolder) ((ViewHost) this.target).holder).itemView.getParent()).invalidate();
                return;
            default:
                AlphaAnimatedItem item = (AnimatedItem) this.target;
                // The animator must produce Float values, as from ValueAnimator.ofFloat; any other
                // value type fails this cast.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                item.view.setAlpha(floatValue);
                return;
        }
    }
}
