/*
 * Renders, per name and largest first, either the total time in range or that total averaged over
 * the days that hold any time.
 */
package app.model;

import app.lang.ValueTriple;

import java.util.Map;

/**
 * Per activity or group, the chosen metric: the average per day, or the total.
 */
public final class SummaryFragment extends GraphFragment {
  @Override
  void bind() {
    addFigures(16, 19, 17, 17);
    addCheckBox("Grouped", 21, 18, 20, true);
  }

  @Override
  String render(ValueTriple data) {
    boolean average = ((GraphConfig) data.third).metric == Metric.AVERAGE;
    Map<String, Map<String, Long>> days = byDay(data);
    StringBuilder text = new StringBuilder(average ? "Average per day" : "Total");
    for (Map.Entry<String, Long> total : totals(days).entrySet()) {
      // Example: 6h of Work over 3 days prints "2h 0m" as an average and "6h 0m" as a total; with
      // no days, totals is empty and the division never runs.
      long seconds = average ? total.getValue() / days.size() : total.getValue();
      text.append('\n').append(total.getKey()).append(": ").append(TimeUtils.formatDuration(seconds, true, false));
    }
    return text.toString();
  }
}
