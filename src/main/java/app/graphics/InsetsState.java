/*
 * Holds the left, top, right and bottom values as given; no side is checked, so any int is kept.
 */
package app.graphics;

/**
 * The four sides of one type of window insets, in pixels.
 */
public final class InsetsState {
  public final int left;
  public final int top;
  public final int right;
  public final int bottom;

  public InsetsState(int left, int top, int right, int bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }
}
