/*
 * Base of all timeline rows. Each row supplies the text it is shown with.
 */
package timeline;

/**
 * One row of the timeline.
 */
public abstract class TimelineItem {
  public abstract String getText();
}
