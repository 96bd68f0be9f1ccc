/*
 * Adds nothing to the base builder and only passes the snapshot on to it.
 */
package app.ui.anim;

/**
 * The insets builder for API 29.
 */
public final class InsetsBuilderApi29 extends InsetsBuilder {
  public InsetsBuilderApi29(InsetsSnapshot snapshot) {
    super(snapshot);
  }
}
