/*
 * A row whose text is always empty.
 */
package timeline;

/**
 * Blank room at either end of the timeline.
 */
public final class SpacerItem extends TimelineItem {
  @Override
  public String getText() {
    return "";
  }
}
