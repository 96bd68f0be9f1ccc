/*
 * A timeline row for an entry, clipped to one day's span.
 */
package timeline;

import app.model.Entry;
import app.model.TimeUtils;

/**
 * The part of an entry between start and end (seconds) that falls on one day.
 */
public final class EntryItem extends TimelineItem {
  public final Entry entry;
  public final long start;
  public final long end;

  public EntryItem(Entry entry, long start, long end) {
    this.entry = entry;
    this.start = start;
    this.end = end;
  }

  @Override
  public String getText() {
    // Four spaces indent the row, and the note appears in parentheses only when present. Two
    // spaces then separate the duration of end minus start.
    return "    " + entry.activity + (entry.note == null ? "" : " (" + entry.note + ")")
        + "  " + TimeUtils.formatDuration(end - start, false, false);
  }
}
