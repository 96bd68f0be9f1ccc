/*
 * Header row showing a day as weekday, day of month, month and year.
 */
package timeline;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A day's header.
 */
public final class DateItem extends TimelineItem {
  public final Date date;

  public DateItem(Date date) {
    this.date = date;
  }

  @Override
  public String getText() {
    // Locale.US keeps English names whatever the device locale. The time zone is the device's.
    return new SimpleDateFormat("EEE, d MMM yyyy", Locale.US).format(date);
  }
}
