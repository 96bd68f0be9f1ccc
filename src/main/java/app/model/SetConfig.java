package app.model;

/**
 * Replaces the config without saving it.
 */
public final class SetConfig extends Action {
  public final Config config;

  public SetConfig(Config config) {
    this.config = config;
  }
}
