/*
 * Applies a background tint to a SelectionHost's view; setTint wraps a single colour in a
 * ColorStateList that is used for every state.
 */
package app.tint;

import android.content.res.ColorStateList;

import app.selection.SelectionHost;

/**
 * Tints the host's view with one colour, or with a list per state.
 */
public final class ColorStateHelper {
  public static void setTint(SelectionHost host, int color) {
    setTintList(host, ColorStateList.valueOf(color));
  }

  public static void setTintList(SelectionHost host, ColorStateList tintList) {
    host.view.setBackgroundTintList(tintList);
  }
}
