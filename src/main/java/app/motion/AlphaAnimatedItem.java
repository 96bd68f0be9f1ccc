/*
 * Holds one View in a final field, which AnimatedItem extends.
 */
package app.motion;

import android.view.View;

/**
 * A view whose alpha an animator drives.
 */
public class AlphaAnimatedItem {
  public final View view;

  public AlphaAnimatedItem(View view) {
    this.view = view;
  }
}
