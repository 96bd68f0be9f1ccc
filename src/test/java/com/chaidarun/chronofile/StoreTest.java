/*
 * Tests the store's reducers by dispatching model actions to App.instance.store and checking the
 * state, the toasts and the files written in the background. Each change is dispatched through the
 * same store, and savedFile waits for all queued writes before it reads a file back. The static
 * helpers setHistory, entries, dispatch and savedFile are also used by the activity tests.
 */
package com.chaidarun.chronofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.lang.ValuePair;
import app.model.AddEntry;
import app.model.AppState;
import app.model.AppUtils;
import app.model.EditEntry;
import app.model.Entry;
import app.model.GraphConfig;
import app.model.History;
import app.model.RemoveEntry;
import app.model.SetConfigFromText;
import app.model.SetGraphRangeEnd;
import app.model.SetGraphRangeStart;
import app.model.SetHistory;
import app.model.SetNamedList;
import app.model.TimeUtils;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
  /**
   * NOW is read once when the class loads, so later clock readings can only be equal or greater.
   */
  static final long NOW = TimeUtils.now();

  /**
   * currentStartTime is the start of the activity in progress, which is where the next recorded
   * entry begins.
   */
  static void setHistory(long currentStartTime, Entry... entries) {
    App.instance.store.dispatch(new SetHistory(new History(Arrays.asList(entries), currentStartTime)));
  }

  static List<Entry> entries() {
    return App.instance.store.getState().history.entries;
  }

  static void dispatch(app.model.Action action) {
    App.instance.store.dispatch(action);
  }

  static String savedFile(String name) throws Exception {
    // Waits for every queued write, so the file reflects all the actions dispatched so far.
    Launch.awaitBackgroundWrites();
    return new String(Files.readAllBytes(new File(App.instance.getFilesDir(), name).toPath()), "UTF-8");
  }

  @Test
  public void recordStartsAtCurrentStartTimeSanitizedAndMerged() {
    setHistory(NOW - 3600);
    // The activity's tab becomes a space and the spaces around it are trimmed. A note that is only
    // whitespace becomes null.
    dispatch(new AddEntry(" Work\tout ", " \n ", null));
    // An entry with the same activity as the previous one merges into it instead of adding a
    // second entry.
    dispatch(new AddEntry("Work out", null, null));
    assertEquals(1, entries().size());
    assertEquals(NOW - 3600, entries().get(0).startTime);
    assertEquals("Work out", entries().get(0).activity);
    assertNull(entries().get(0).note);
    // Recording moves the current start to the time of recording.
    assertTrue(App.instance.store.getState().history.currentStartTime >= NOW);
  }

  @Test
  public void editAcceptsClockTimeEpochOffsetAndBlank() {
    long start = NOW - 3 * 3600;
    setHistory(NOW, new Entry(start - 3600, "A", null, null), new Entry(start, "B", new ValuePair(1.0, 2.0), null));
    // A signed number is an offset in minutes: -15 moves the start back 900 seconds. The note is
    // trimmed, and the location is kept.
    dispatch(new EditEntry(start, "-15", "C", " n "));
    assertEquals(start - 900, entries().get(1).startTime);
    assertEquals("n", entries().get(1).note);
    assertEquals(new ValuePair(1.0, 2.0), entries().get(1).location);
    assertEquals("Updated entry", ShadowToast.getTextOfLatestToast());
    // A full epoch-seconds value sets the start exactly.
    dispatch(new EditEntry(start - 900, String.valueOf(start), "C", ""));
    assertEquals(start, entries().get(1).startTime);
    // A blank time keeps the start time and changes only the activity.
    dispatch(new EditEntry(start, " ", "D", null));
    assertEquals(start, entries().get(1).startTime);
    assertEquals("D", entries().get(1).activity);
    // An HH:mm time in the default zone sets the start to that clock minute. The check allows up
    // to a minute past it.
    String clock = new SimpleDateFormat("HH:mm", Locale.US).format(start * 1000);
    dispatch(new EditEntry(start, clock, "D", null));
    long minute = start - start % 60;
    assertTrue(entries().get(1).startTime >= minute && entries().get(1).startTime <= minute + 60);
  }

  @Test
  public void editRejectsInvalidOrFutureTimes() {
    setHistory(NOW, new Entry(NOW - 600, "A", null, null));
    History before = App.instance.store.getState().history;
    // The four texts are non-numeric, a positive offset, a time ten minutes ahead, and an epoch
    // value. Each is rejected with a toast.
    for (String time : new String[] {"ab", "+30", String.valueOf(NOW + 600), "1400000000"}) {
      ShadowToast.reset();
      dispatch(new EditEntry(NOW - 600, time, "B", null));
      // Rejection keeps the very same History object, not an equal copy.
      assertSame(before, App.instance.store.getState().history);
      assertEquals("Invalid start time", ShadowToast.getTextOfLatestToast());
    }
  }

  @Test
  public void removeDropsEveryEntryWithThatStartTime() {
    setHistory(NOW, new Entry(NOW - 30, "A", null, null), new Entry(NOW - 20, "B", null, null),
        new Entry(NOW - 20, "C", null, null), new Entry(NOW - 10, "D", null, null));
    // B and C share the start time NOW - 20, so both are removed, leaving A and D.
    dispatch(new RemoveEntry(NOW - 20));
    assertEquals(2, entries().size());
    assertEquals("D", entries().get(1).activity);
  }

  @Test
  public void configFromTextSavesValidAndRejectsInvalid() throws Exception {
    dispatch(new SetConfigFromText("{\"enableLocation\": true, \"activityGroups\": {\"Rest\": [\"Sleep\"]}}"));
    assertEquals("Saved config", ShadowToast.getTextOfLatestToast());
    assertEquals(true, App.instance.store.getState().config.enableLocation);
    // The saved JSON parses back to the same groups as the state.
    assertEquals(App.instance.store.getState().config.getListMap(), AppUtils.parseConfig(savedFile("chronofile.json")).getListMap());
    AppState before = App.instance.store.getState();
    // Both malformed JSON and a string where a boolean belongs are refused, and the earlier config
    // object stays in place.
    for (String text : new String[] {"{bad", "{\"enableLocation\": \"maybe\"}"}) {
      dispatch(new SetConfigFromText(text));
      assertEquals("Failed to save invalid config", ShadowToast.getTextOfLatestToast());
      assertSame(before.config, App.instance.store.getState().config);
    }
  }

  @Test
  public void namedListReplacesItsNamesakeAndKeepsTheOthersInOrder() throws Exception {
    dispatch(new SetNamedList("A", new ArrayList<>(Arrays.asList("a"))));
    dispatch(new SetNamedList("B", new ArrayList<>(Arrays.asList("b"))));
    // Replacing A keeps its first position ahead of B, both in the state and in the saved file.
    dispatch(new SetNamedList("A", new ArrayList<>(Arrays.asList("x", "y"))));
    assertEquals("{A=[x, y], B=[b]}", App.instance.store.getState().config.getListMap().toString());
    assertEquals("{A=[x, y], B=[b]}", AppUtils.parseConfig(savedFile("chronofile.json")).getListMap().toString());
  }

  @Test
  public void graphRangeKeepsStartBeforeEnd() {
    dispatch(new SetGraphRangeStart(100));
    // An end before the start pulls the start down to it: 100 and 50 become 50 and 50.
    dispatch(new SetGraphRangeEnd(50));
    GraphConfig graph = App.instance.store.getState().graphConfig;
    assertEquals(Arrays.asList(50L, 50L), Arrays.asList(graph.startTime, graph.endTime));
    dispatch(new SetGraphRangeEnd(200));
    // A start after the end pushes the end up to it: 300 and 200 become 300 and 300.
    dispatch(new SetGraphRangeStart(300));
    graph = App.instance.store.getState().graphConfig;
    assertEquals(Arrays.asList(300L, 300L), Arrays.asList(graph.startTime, graph.endTime));
  }

  @Test
  public void savedHistoryIsReadBackWhenAppStartsAgain() throws Exception {
    setHistory(NOW - 60);
    dispatch(new AddEntry("Walk", "park", new ValuePair(1.5, -2.5)));
    long current = App.instance.store.getState().history.currentStartTime;
    // The history file ends with the current start time on its own line.
    assertTrue(savedFile("chronofile.tsv").endsWith(current + "\n"));
    // Running onCreate again rebuilds the state from the saved files, so the current start, note
    // and location must all survive.
    App.instance.onCreate();
    assertEquals(current, App.instance.store.getState().history.currentStartTime);
    Entry entry = entries().get(0);
    assertEquals(Arrays.asList(NOW - 60, "Walk", "park", new ValuePair(1.5, -2.5)),
        Arrays.asList(entry.startTime, entry.activity, entry.note, entry.location));
  }
}
