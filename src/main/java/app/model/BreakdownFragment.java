/*
 * Renders the total seconds per name over the graph range, largest first, each with its share of
 * the grand total.
 */
package app.model;

import app.lang.ValueTriple;

import java.util.Locale;
import java.util.Map;

/**
 * Per activity or group, the total time within the range and its share.
 */
public final class BreakdownFragment extends GraphFragment {
  @Override
  void bind() {
    addCheckBox("Grouped", 22, 19, 23, true);
    addFigures(20, 0, 21, 26);
  }

  @Override
  String render(ValueTriple data) {
    Map<String, Long> totals = totals(byDay(data));
    long all = 0;
    for (long seconds : totals.values()) all += seconds;
    StringBuilder text = new StringBuilder("Breakdown");
    for (Map.Entry<String, Long> total : totals.entrySet()) {
      text.append('\n').append(total.getKey()).append(": ")
          .append(TimeUtils.formatDuration(total.getValue(), true, false))
          .append(String.format(Locale.US, " (%.1f%%)", 100.0 * total.getValue() / all));
    }
    return text.toString();
  }
}
