/*
 * An action carrying the Metric, AVERAGE or TOTAL, for the graph settings.
 */
package app.model;

public final class SetGraphMetric extends Action {
  public final Metric metric;

  public SetGraphMetric(Metric metric) {
    this.metric = metric;
  }
}
