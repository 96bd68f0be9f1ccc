package app.model;

import java.util.ArrayList;

/**
 * Saves a named list of activities (a graph group) in the config.
 */
public final class SetNamedList extends Action {
  public final String name;
  public final ArrayList items;

  public SetNamedList(String name, ArrayList items) {
    this.name = name;
    this.items = items;
  }
}
