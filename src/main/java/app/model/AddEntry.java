/*
 * An action carrying the activity and note to record and a location ValuePair, all held as given.
 */
package app.model;

import app.lang.ValuePair;

public final class AddEntry extends Action {
  public final String activity;
  public final String note;
  public final ValuePair location;

  public AddEntry(String activity, String note, ValuePair location) {
    this.activity = activity;
    this.note = note;
    this.location = location;
  }
}
