/*
 * Cleans the text of an entry and tidies a list of entries. sanitize strips the characters that
 * would break a tab-separated line, and normalize orders entries by start time and drops an entry
 * that repeats the one before it.
 */
package app.entries;

import app.lang.ValuePair;
import app.model.Entry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public final class EntryUtils {
  /**
   * Trims the activity and the note (a blank note becomes null); tabs and line breaks become
   * spaces, as the history file is tab-separated.
   */
  public static ValuePair sanitize(String activity, String note) {
    // Example: note "\tgym\n" becomes "gym"; a null note, or one holding only whitespace, ends as
    // null.
    String cleanNote = note == null ? "" : note.replaceAll("[\\t\\r\\n]", " ").trim();
    return new ValuePair(activity.replaceAll("[\\t\\r\\n]", " ").trim(), cleanNote.isEmpty() ? null : cleanNote);
  }

  /**
   * Sorts the entries by start time and merges each entry into the one before it when both have
   * the same activity and note.
   */
  public static List normalize(List entries, long currentStartTime) {
    List<Entry> sorted = new ArrayList<>(entries);
    // List.sort is stable, so entries with the same start time keep their given order; sorting a
    // copy leaves the caller's list unchanged.
    sorted.sort(Comparator.comparingLong(entry -> entry.startTime));
    List<Entry> merged = new ArrayList<>();
    for (Entry entry : sorted) {
      Entry last = merged.isEmpty() ? null : merged.get(merged.size() - 1);
      // Example: A@100, A@200, B@300 gives A@100, B@300; since an entry lasts until the next one
      // starts, A then covers 100 to 300.
      if (last == null || !last.activity.equals(entry.activity) || !Objects.equals(last.note, entry.note)) {
        merged.add(entry);
      }
    }
    return merged;
  }
}
