package app.registry;

import android.animation.Animator;

import java.util.ArrayList;

/**
 * The animators running now.
 */
public final class AnimatorRegistry extends ArrayList<Animator> {
}
