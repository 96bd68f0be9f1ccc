/*
 * Immutable graph settings read by the chart, breakdown and summary. copy builds a changed one by
 * taking the given value for each field whose mask bit is clear.
 */
package app.model;

/**
 * The graphs' settings; a null start or end leaves the range open on that side.
 */
public final class GraphConfig {
  public final boolean grouped;
  public final boolean stacked;
  public final Metric metric;
  /**
   * byDay takes the start as given but extends the end to the midnight after it, so the end day
   * counts whole.
   */
  public final Long startTime;
  public final Long endTime;

  public GraphConfig(boolean grouped, boolean stacked, Metric metric, Long startTime, Long endTime) {
    this.grouped = grouped;
    this.stacked = stacked;
    this.metric = metric;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  /**
   * Bit i of mask set keeps the config's own value of field i (grouped, stacked, metric,
   * startTime, endTime); a clear bit takes the given value.
   */
  public static GraphConfig copy(GraphConfig config, boolean grouped, boolean stacked, Metric metric, Long startTime, Long endTime, int mask) {
    // Example: mask 30 (2 + 4 + 8 + 16) keeps stacked, metric and both range ends and takes the
    // given grouped value.
    return new GraphConfig(
        (mask & 1) != 0 ? config.grouped : grouped,
        (mask & 2) != 0 ? config.stacked : stacked,
        (mask & 4) != 0 ? config.metric : metric,
        (mask & 8) != 0 ? config.startTime : startTime,
        (mask & 16) != 0 ? config.endTime : endTime);
  }
}
