package app.model;

/**
 * Filters the timeline; null clears the filter.
 */
public final class SetSearchQuery extends Action {
  public final String query;

  public SetSearchQuery(String query) {
    this.query = query;
  }
}
