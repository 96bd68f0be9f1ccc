package app.model;

import app.lang.ValuePair;

/**
 * Records the activity since the current start time, with its optional note and location.
 */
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
