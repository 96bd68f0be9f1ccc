/*
 * Row showing a time of day as 24-hour hours and minutes.
 */
package timeline;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A time of day where an entry starts or ends.
 */
public final class TimeItem extends TimelineItem {
  public final Date date;

  public TimeItem(Date date) {
    this.date = date;
  }

  @Override
  public String getText() {
    // Uses the US locale and the device's time zone.
    return new SimpleDateFormat("HH:mm", Locale.US).format(date);
  }
}
