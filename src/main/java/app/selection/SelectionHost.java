/*
 * Pairs a view with its chips' states; ColorStateHelper tints host.view, and the list is kept as
 * given.
 */
package app.selection;

import android.view.View;

import java.util.List;

/**
 * A view tinted after the state of its chips.
 */
public final class SelectionHost {
  public final View view;
  public final List chipStates;

  public SelectionHost(View view, List chipStates) {
    this.view = view;
    this.chipStates = chipStates;
  }
}
