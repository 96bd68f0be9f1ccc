/*
 * Routes content to a view's receiver on API 31 and up, wrapping whatever the receiver leaves in a
 * new kind 1 holder.
 */
package view;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;

import app.ui.anim.ContentPayload;
import compat.InsetsState;

public final class ViewSupport {
  /**
   * Hands the content to the view's content receiver: null when all was taken, else what
   * remains. Below API 31 there is no receiver, and the content comes back untaken.
   */
  public static ContentPayload receiveContent(View view, ContentPayload payload) {
    if (Build.VERSION.SDK_INT < 31) return payload;
    ContentInfo remaining = view.performReceiveContent(payload.provider.getContentInfo());
    // A non-null result is the part the view did not take.
    return remaining == null ? null : new ContentPayload(new InsetsState(1, remaining));
  }
}
