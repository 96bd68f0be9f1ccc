/*
 * Text helpers: trimming, splitting on any of several characters, substring search with optional
 * case folding, and a date-prefix match.
 */
package app.text;

import java.util.ArrayList;
import java.util.List;

public final class StringUtils {
  public static String trim(String text) {
    return text.trim();
  }

  /**
   * Splits text at each of the delimiters; empty parts are kept.
   */
  public static List split(String text, char[] delimiters) {
    List parts = new ArrayList<>();
    int start = 0;
    for (int i = 0; i < text.length(); i++) {
      // Example: "a,,b;" split on ',' and ';' gives "a", "", "b" and a final "".
      if (new String(delimiters).indexOf(text.charAt(i)) >= 0) {
        parts.add(text.substring(start, i));
        start = i + 1;
      }
    }
    // The tail is always added, so text with no delimiter comes back as one part.
    parts.add(text.substring(start));
    return parts;
  }

  public static int indexOf(CharSequence text, String needle, int start, boolean ignoreCase) {
    String haystack = text.toString();
    return ignoreCase
        ? haystack.toLowerCase().indexOf(needle.toLowerCase(), start)
        : haystack.indexOf(needle, start);
  }

  /**
   * True when the yyyyMMdd date starts with the query: a year, a month or a day.
   */
  public static boolean matchesQuery(String date, String query) {
    // Example: the date 20240131 matches 2024, 202401 and 20240131, but not 0131.
    return date.startsWith(query);
  }
}
