/*
 * An action carrying a name and its ArrayList of items for the reducer.
 */
package app.model;

import java.util.ArrayList;

public final class SetNamedList extends Action {
  public final String name;
  public final ArrayList items;

  public SetNamedList(String name, ArrayList items) {
    this.name = name;
    this.items = items;
  }
}
