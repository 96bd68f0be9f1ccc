package app.model;

/**
 * Parses, saves and applies the config the user typed as JSON.
 */
public final class SetConfigFromText extends Action {
  public final String text;

  public SetConfigFromText(String text) {
    this.text = text;
  }
}
