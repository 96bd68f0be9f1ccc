package app.ui.anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Hands each frame of an insets animation, and its end, to the callbacks set on a view and on its
 * descendants.
 */
public final class InsetsAnimationDispatcher {
  public static final PathInterpolator pathInterpolator = new PathInterpolator(0f, 1.1f, 0f, 1f);
  private static final Map<View, Callback> callbacks = new WeakHashMap<>();

  public interface Callback {
    void onProgress(InsetsSnapshot insets, List running);

    void onEnd();
  }

  public static void setCallback(View view, Callback callback) {
    callbacks.put(view, callback);
  }

  public static void dispatchOnProgress(View view, InsetsSnapshot insets, List running) {
    Callback callback = callbacks.get(view);
    if (callback != null) callback.onProgress(insets, running);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        dispatchOnProgress(((ViewGroup) view).getChildAt(i), insets, running);
      }
    }
  }

  public static void dispatchOnEnd(View view) {
    Callback callback = callbacks.get(view);
    if (callback != null) callback.onEnd();
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dispatchOnEnd(((ViewGroup) view).getChildAt(i));
    }
  }
}
