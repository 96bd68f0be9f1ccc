/*
 * Drives a window insets animation one frame at a time. Each update pushes the animator's raw
 * fraction into the controller and reads back the interpolated fraction. It then builds an inset
 * set in which the types named by the bit mask move from the start snapshot towards the end
 * snapshot, while every other type keeps its start value. The result is dispatched as progress to
 * the view, together with the controller. The builder class is chosen by SDK level: 30 and up, 29,
 * or older.
 */
package app.ui.anim;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;

import app.graphics.InsetsState;

import java.util.Collections;

public final class InsetsAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final InsetsController controller;
    public final InsetsSnapshot startInsets;
    public final InsetsSnapshot endInsets;
    public final int types;
    public final View view;

    public InsetsAnimationUpdater(InsetsController controller, InsetsSnapshot startInsets, InsetsSnapshot endInsets, int types, View view) {
        this.controller = controller;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.types = types;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        InsetsBuilder builder;
        InsetsController controller = this.controller;
        // The interpolated fraction read on the next line depends on this call, so the order of
        // the two calls matters.
        controller.impl.setFraction(valueAnimator.getAnimatedFraction());
        float interpolatedFraction = controller.impl.getInterpolatedFraction();
        InsetsSnapshot startInsets = this.startInsets;
        if (Build.VERSION.SDK_INT >= 30) {
            builder = new InsetsBuilderApi30(startInsets);
        } else if (Build.VERSION.SDK_INT >= 29) {
            builder = new InsetsBuilderApi29(startInsets);
        } else {
            builder = new InsetsBuilderLegacy(startInsets);
        }
        // Only the animated inset types move from the start towards the end insets
        for (int i = 1; i <= 256; i <<= 1) {
            // Visits the nine single-bit types 1, 2, 4 and so on up to 256. A type is animated
            // only when its bit is set in types.
            if ((this.types & i) == 0) {
                builder.setInsets(i, startInsets.impl.getInsets(i));
            } else {
                InsetsState start = startInsets.impl.getInsets(i);
                InsetsState end = this.endInsets.impl.getInsets(i);
                float f = 1.0f - interpolatedFraction;
                // Each amount is the remaining start-to-end gap, scaled by 1 minus the
                // interpolated fraction, plus 0.5 before truncation. With start.left 0, end.left
                // 100 and fraction 0.25, f is 0.75 and the left amount is (0 - 100) * 0.75 + 0.5 =
                // -74.5, which truncates towards zero to -74. At fraction 1 every amount is (int)
                // 0.5 = 0.
                builder.setInsets(i, InsetsSnapshot.insetInsets(start, (int) ((start.left - end.left) * f + 0.5), (int) ((start.top - end.top) * f + 0.5), (int) (f * (start.right - end.right) + 0.5), (int) ((start.bottom - end.bottom) * f + 0.5)));
            }
        }
        InsetsAnimationDispatcher.dispatchOnProgress(this.view, builder.build(), Collections.singletonList(controller));
    }
}
