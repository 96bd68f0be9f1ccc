/*
 * An action that carries the edited entry's old start time in seconds, its new start time as text,
 * and its activity and note.
 */
package app.model;

public final class EditEntry extends Action {
  public final long oldStartTime;
  public final String editedStartTime;
  public final String activity;
  public final String note;

  public EditEntry(long oldStartTime, String editedStartTime, String activity, String note) {
    this.oldStartTime = oldStartTime;
    this.editedStartTime = editedStartTime;
    this.activity = activity;
    this.note = note;
  }
}
