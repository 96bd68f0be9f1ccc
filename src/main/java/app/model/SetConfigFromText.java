/*
 * An action carrying raw config text, in the JSON format AppUtils.parseConfig reads.
 */
package app.model;

public final class SetConfigFromText extends Action {
  public final String text;

  public SetConfigFromText(String text) {
    this.text = text;
  }
}
