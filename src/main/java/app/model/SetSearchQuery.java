/*
 * An action carrying the search text, which may be null, for the reducer.
 */
package app.model;

public final class SetSearchQuery extends Action {
  public final String query;

  public SetSearchQuery(String query) {
    this.query = query;
  }
}
