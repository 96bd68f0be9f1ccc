/*
 * An immutable history record with no end time. Its end is the next entry's start or, for the last
 * entry, History.currentStartTime, as byDay reads it.
 */
package app.model;

import app.lang.ValuePair;

/**
 * One recorded activity. It lasts until the next entry starts.
 */
public final class Entry {
  /** Seconds since the epoch. */
  public final long startTime;
  public final String activity;
  /** Latitude and longitude, or null. */
  public final ValuePair location;
  public final String note;

  public Entry(long startTime, String activity, ValuePair location, String note) {
    this.startTime = startTime;
    this.activity = activity;
    this.location = location;
    this.note = note;
  }
}
