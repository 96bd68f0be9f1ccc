/*
 * Holds the view that a list row is drawn with.
 */
package app.widget;

import android.view.View;

/**
 * One row's view in a list.
 */
public class ViewHolder {
  public final View itemView;

  public ViewHolder(View itemView) {
    this.itemView = itemView;
  }
}
