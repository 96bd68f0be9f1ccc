/*
 * Drives a drag helper's settle animation by reposting itself on each animation frame until
 * settling stops, then hides the view if it was dismissed.
 */
package behavior;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * Settles a released view one frame at a time; a dismissed view is hidden once it has settled.
 */
public final class SettleRunnable implements Runnable {
  private final SwipeDismissBehavior behavior;
  private final View view;
  private final boolean dismiss;

  public SettleRunnable(SwipeDismissBehavior behavior, View view, boolean dismiss) {
    this.behavior = behavior;
    this.view = view;
    this.dismiss = dismiss;
  }

  @Override
  public void run() {
    // True means the view has not yet reached its target, so another frame is needed.
    if (behavior.dragHelper.continueSettling(true)) {
      view.postOnAnimation(this);
    } else if (dismiss) {
      // Only a dismissal hides the view. A view that settled back to its start stays visible.
      view.setVisibility(View.GONE);
    }
  }
}
