package app.model;

/**
 * Chooses the measure of the summary.
 */
public final class SetGraphMetric extends Action {
  public final Metric metric;

  public SetGraphMetric(Metric metric) {
    this.metric = metric;
  }
}
