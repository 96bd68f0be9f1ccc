/*
 * Adds nothing to the base builder and only passes the snapshot on to it.
 */
package app.ui.anim;

/**
 * The insets builder for below API 29.
 */
public final class InsetsBuilderLegacy extends InsetsBuilder {
  public InsetsBuilderLegacy(InsetsSnapshot snapshot) {
    super(snapshot);
  }
}
