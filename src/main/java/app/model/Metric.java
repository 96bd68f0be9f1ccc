/*
 * With AVERAGE, SummaryFragment divides each total by the number of days that hold time.
 */
package app.model;

/**
 * The summary's measure of time.
 */
public enum Metric {
  AVERAGE,
  TOTAL
}
