/*
 * Renders one line per day, oldest first, listing each activity or group with its time, then a
 * line with the average day's length.
 */
package app.model;

import app.lang.ValueTriple;

import com.github.mikephil.charting.components.LimitLine;

import java.util.Map;

/**
 * Time per day and activity; stacked, each figure is the running sum across the day's
 * activities. The limit line marks the average day.
 */
public final class ChartFragment extends GraphFragment {
  @Override
  void bind() {
    addCheckBox("Grouped", 4, 8, 3, true);
    addCheckBox("Stacked", 6, 9, 5, false);
    addFigures(10, 2, 11, 7);
  }

  @Override
  String render(ValueTriple data) {
    boolean stacked = ((GraphConfig) data.third).stacked;
    StringBuilder text = new StringBuilder();
    long all = 0;
    Map<String, Map<String, Long>> days = byDay(data);
    for (Map.Entry<String, Map<String, Long>> day : days.entrySet()) {
      text.append(day.getKey());
      long sum = 0;
      for (Map.Entry<String, Long> bar : day.getValue().entrySet()) {
        // The running sum is kept either way; stacked only changes what is printed. Example: Work
        // 2h then Sleep 8h prints "2h 0m" and "10h 0m" when stacked, or "2h 0m" and "8h 0m" when
        // not.
        sum += bar.getValue();
        text.append(" | ").append(bar.getKey()).append(' ')
            .append(TimeUtils.formatDuration(stacked ? sum : bar.getValue(), true, false));
      }
      all += sum;
      text.append('\n');
    }
    // Only days with recorded time in range count; with none, the average is 0 and prints "0m".
    long average = days.isEmpty() ? 0 : all / days.size();
    // The line's value is in hours; only its label is used in the text.
    LimitLine limitLine = new LimitLine(average / 3600f, "Average day");
    return text.append(limitLine.getLabel()).append(": ")
        .append(TimeUtils.formatDuration(average, true, false)).toString();
  }
}
