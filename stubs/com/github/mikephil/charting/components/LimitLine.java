package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's limit line (not served here): a value marked on a chart, with
 * its label.
 */
public class LimitLine {
  /**
   * Unlike MPAndroidChart, this stub has no getLimit(), so the value is never read.
   */
  private final float limit;
  private final String label;

  public LimitLine(float limit, String label) {
    this.limit = limit;
    this.label = label;
  }

  public String getLabel() {
    return label;
  }
}
