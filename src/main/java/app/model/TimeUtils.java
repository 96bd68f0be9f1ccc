/*
 * Converts between epoch seconds and local calendar days, and formats dates and durations as text.
 */
package app.model;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times are seconds since the epoch, days are local.
 */
public final class TimeUtils {
  public static long now() {
    // Integer division drops the milliseconds.
    return System.currentTimeMillis() / 1000;
  }

  public static long startOfDay(long seconds) {
    // Calendar.getInstance uses the default time zone, so the day boundary follows the device's
    // zone.
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(seconds * 1000);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTimeInMillis() / 1000;
  }

  /**
   * The local day, for example "2024-01-31"; equal strings mean the same day.
   */
  public static String formatDate(long seconds) {
    // Locale.US keeps the digits ASCII; a new format per call means no instance is shared between
    // threads.
    return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(seconds * 1000));
  }

  /**
   * For example "1d 2h 5m", or "2h 5m 3s" with seconds and without days.
   */
  public static String formatDuration(long seconds, boolean showDays, boolean showSeconds) {
    StringBuilder text = new StringBuilder();
    long days = showDays ? seconds / 86400 : 0;
    // Example: 93900 seconds gives 1 day, (93900 - 86400) / 3600 = 2 hours and 93900 % 3600 / 60 =
    // 5 minutes, so "1d 2h 5m"; 0 gives "0m".
    long hours = (seconds - days * 86400) / 3600;
    if (days > 0) text.append(days).append("d ");
    if (days > 0 || hours > 0) text.append(hours).append("h ");
    // Minutes come from seconds % 3600 directly, so they do not depend on what days and hours
    // took.
    text.append(seconds % 3600 / 60).append('m');
    if (showSeconds) text.append(' ').append(seconds % 60).append('s');
    return text.toString();
  }
}
