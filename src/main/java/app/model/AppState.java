/*
 * The store's state as one immutable object. Its fields are final, so a change means a new
 * AppState, which copy builds from an old one.
 */
package app.model;

/**
 * Everything the screens show: the config, the history, the graphs' settings and the search.
 */
public final class AppState {
  public final Config config;
  public final History history;
  public final GraphConfig graphConfig;
  public final String searchQuery;

  public AppState(Config config, History history, GraphConfig graphConfig, String searchQuery) {
    this.config = config;
    this.history = history;
    this.graphConfig = graphConfig;
    this.searchQuery = searchQuery;
  }

  /**
   * Bit i of mask set keeps the state's own value of field i (config, history, graphConfig,
   * searchQuery); a clear bit takes the given value.
   */
  public static AppState copy(AppState state, Config config, History history, GraphConfig graphConfig, String searchQuery, int mask) {
    // Example: mask 13 (1 + 4 + 8) keeps config, graphConfig and searchQuery and takes the given
    // history; mask 0 takes every given value.
    return new AppState(
        (mask & 1) != 0 ? state.config : config,
        (mask & 2) != 0 ? state.history : history,
        (mask & 4) != 0 ? state.graphConfig : graphConfig,
        (mask & 8) != 0 ? state.searchQuery : searchQuery);
  }
}
