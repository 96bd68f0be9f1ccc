/*
 * The whole history as one immutable object; StateListener saves it again only when a different
 * History instance arrives.
 */
package app.model;

import java.util.List;

/**
 * The entries, oldest first. The activity running now started at currentStartTime.
 */
public final class History {
  public final List entries;
  public final long currentStartTime;

  public History(List entries, long currentStartTime) {
    this.entries = entries;
    this.currentStartTime = currentStartTime;
  }
}
