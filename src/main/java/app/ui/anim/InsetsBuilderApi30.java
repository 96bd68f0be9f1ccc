/*
 * Adds nothing to the base builder and only passes the snapshot on to it.
 */
package app.ui.anim;

/**
 * The insets builder for API 30 and up.
 */
public final class InsetsBuilderApi30 extends InsetsBuilder {
  public InsetsBuilderApi30(InsetsSnapshot snapshot) {
    super(snapshot);
  }
}
