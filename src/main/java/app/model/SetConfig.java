/*
 * An action carrying a complete Config object for the reducer.
 */
package app.model;

public final class SetConfig extends Action {
  public final Config config;

  public SetConfig(Config config) {
    this.config = config;
  }
}
