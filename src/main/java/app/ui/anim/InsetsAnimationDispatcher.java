/*
 * Keeps one insets-animation callback per view and delivers each progress frame, and the end
 * signal, to every callback in a view's subtree. Callbacks are registered with setCallback. Each
 * dispatch then walks the tree down from the given view, so a callback set on a child is reached
 * from a dispatch sent to its parent.
 */
package app.ui.anim;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

/**
 * Hands each frame of an insets animation, and its end, to the callbacks set on a view and on its
 * descendants.
 */
public final class InsetsAnimationDispatcher {
  /**
   * Weak keys let a view that is no longer referenced drop out of the map without an explicit
   * removal.
   */
  private static final Map<View, Callback> callbacks = new WeakHashMap<>();

  public interface Callback {
    void onProgress(InsetsSnapshot insets, List running);

    void onEnd();
  }

  /**
   * Replaces any earlier callback for the view. Passing null leaves an entry that walk skips.
   */
  public static void setCallback(View view, Callback callback) {
    callbacks.put(view, callback);
  }

  public static void dispatchOnProgress(View view, InsetsSnapshot insets, List running) {
    walk(view, callback -> callback.onProgress(insets, running));
  }

  public static void dispatchOnEnd(View view) {
    walk(view, Callback::onEnd);
  }

  /**
   * Depth-first and pre-order: the view's own callback runs before any child's, and children run
   * in index order.
   */
  private static void walk(View view, Consumer<Callback> call) {
    Callback callback = callbacks.get(view);
    if (callback != null) call.accept(callback);
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      walk(((ViewGroup) view).getChildAt(i), call);
    }
  }
}
