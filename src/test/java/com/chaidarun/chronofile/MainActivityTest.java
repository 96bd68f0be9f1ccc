/*
 * Tests MainActivity end to end under Robolectric: the timeline rows, search and its toast,
 * recording with and without location, the long-press edit and delete dialogs, the config dialog,
 * the graph button and keyboard content. The history is set directly in the store through
 * StoreTest's helpers. Each test then starts a fresh activity and reads the adapter's rows or
 * dialog fields. The static helpers at, start, rows, field and click are shared, and
 * GraphActivityTest reuses at.
 */
package com.chaidarun.chronofile;

import static com.chaidarun.chronofile.StoreTest.entries;
import static com.chaidarun.chronofile.StoreTest.setHistory;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputContentInfo;
import android.widget.EditText;

import app.input.CallbackAdapter;
import app.input.InputContent;
import app.lang.ValuePair;
import app.model.Entry;
import app.model.SetConfigFromText;
import app.model.TimeUtils;

import compat.InsetsState;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import timeline.TimelineAdapter;
import timeline.TimelineItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * Returns epoch seconds for a March 2026 day and hour in the default time zone. For example,
   * at(2, 0) + 1800 is 00:30 on 2 Mar.
   */
  static long at(int day, int hour) {
    Calendar calendar = Calendar.getInstance();
    // Clearing first zeroes the seconds and milliseconds, so every value falls on a whole hour.
    calendar.clear();
    calendar.set(2026, Calendar.MARCH, day, hour, 0);
    return calendar.getTimeInMillis() / 1000;
  }

  static MainActivity start() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  static List<String> rows(MainActivity activity) {
    List<String> rows = new ArrayList<>();
    // The rows are the adapter's items in order, blank rows included.
    for (Object item : ((TimelineAdapter) activity.getBinding().recyclerView.getAdapter()).items) {
      rows.add(((TimelineItem) item).getText());
    }
    return rows;
  }

  static EditText field(AlertDialog dialog, int index) {
    View form = shadowOf(dialog).getView();
    // A dialog with a single field is that EditText itself, and then index is ignored.
    return (EditText) (form instanceof EditText ? form : ((ViewGroup) form).getChildAt(index));
  }

  static void click(AlertDialog dialog, int button) {
    dialog.getButton(button).performClick();
    // Idles the main looper so the button's posted handling and store update finish before the
    // test checks them.
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void timelineShowsDaysTimesAndEntriesSplitAtMidnight() {
    // A runs from 22:00 on 1 Mar to B at 00:30 on 2 Mar, and B runs to the current start at 01:00.
    Entry[] entries = {new Entry(at(1, 22), "A", null, null), new Entry(at(2, 0) + 1800, "B", null, "n")};
    setHistory(at(2, 1), entries);
    MainActivity activity = start();
    // A crosses midnight, so it is split into 2h under Sunday and 30m under Monday. The ten rows
    // begin and end with a blank row.
    assertEquals(Arrays.asList("", "Sun, 1 Mar 2026", "22:00", "    A  2h 0m", "Mon, 2 Mar 2026", "    A  30m",
        "00:30", "    B (n)  30m", "01:00", ""), rows(activity));
    ShadowLooper.idleMainLooper();
    // Dispatching the same history again after the first layout leaves the list scrolled to its
    // last row, index 9.
    setHistory(at(2, 1), entries);
    ShadowLooper.idleMainLooper();
    assertEquals(9, activity.getBinding().recyclerView.getLastVisiblePosition());
  }

  @Test
  public void searchMatchesActivityOrNoteAnyCaseAndNumericDates() {
    // Work runs 24h (1 Mar 10:00 to 2 Mar 10:00), Gym 2h, and Read 12h up to 3 Mar 00:00.
    setHistory(at(3, 0), new Entry(at(1, 10), "Work", null, null), new Entry(at(2, 10), "Gym", null, "after WORK"),
        new Entry(at(2, 12), "Read", null, null));
    MainActivity activity = start();
    activity.getBinding().search.setText("work");
    // "work" matches Work by its activity and Gym by its note "after WORK" in any case: 24h + 2h =
    // 1d 2h.
    assertEquals("2 results, 1d 2h 0m", ShadowToast.getTextOfLatestToast());
    activity.getBinding().search.setText("20260302");
    // A numeric date matches Gym and Read on 2 Mar: 2h + 12h = 14h.
    assertEquals("2 results, 14h 0m", ShadowToast.getTextOfLatestToast());
    assertFalse(rows(activity).contains("    Work  1d 0h 0m"));
    activity.getBinding().search.setText(" ");
    // A blank query clears the search to null, and the full timeline comes back.
    assertNull(App.instance.store.getState().searchQuery);
    assertEquals(14, rows(activity).size());
  }

  @Test
  public void onlyTheNewestThousandMatchesBecomeRowsButAllCount() {
    Entry[] entries = new Entry[1001];
    // The entries are one minute apart from 01:00 on 1 Mar, and each runs until the next.
    for (int i = 0; i < entries.length; i++) entries[i] = new Entry(at(1, 1) + 60 * i, "x" + i, null, null);
    setHistory(at(1, 1) + 60 * 1001, entries);
    MainActivity activity = start();
    activity.getBinding().search.setText("x");
    // The count and time cover all 1001 matches: 1001 minutes = 16h 41m.
    assertEquals("1001 results, 16h 41m", ShadowToast.getTextOfLatestToast());
    // Only the newest thousand become rows, so x0 is dropped. Rows 0 to 2 are the blank row, the
    // day header and the time 01:01.
    assertEquals("    x1  1m", rows(activity).get(3));
    // 1000 entries each give a time row and an entry row, which makes 2000. A blank row, a day
    // header, the closing time and a final blank row add 4.
    assertEquals(2004, rows(activity).size());
  }

  @Test
  public void recordAddsTheTypedEntryAndClearsTheFields() {
    // The current start a minute ago gives the recorded entry a length of 1m.
    setHistory(TimeUtils.now() - 60);
    MainActivity activity = start();
    activity.getBinding().activity.setText("Cook");
    activity.getBinding().note.setText("soup");
    activity.getBinding().record.performClick();
    assertEquals("Cook", entries().get(0).activity);
    assertEquals("soup", entries().get(0).note);
    // Location is not enabled in this test's config, so no location is stored.
    assertNull(entries().get(0).location);
    assertEquals("", activity.getBinding().activity.getText().toString());
    assertTrue(rows(activity).contains("    Cook (soup)  1m"));
  }

  @Test
  public void recordTakesTheLastKnownFixWhenLocationIsEnabledAndAllowed() {
    setHistory(TimeUtils.now() - 60);
    App.instance.store.dispatch(new SetConfigFromText("{\"enableLocation\": true}"));
    shadowOf(App.instance).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    MainActivity activity = start();
    activity.getBinding().activity.setText("Walk");
    activity.getBinding().record.performClick();
    // Location is enabled and allowed, but there is no last known fix yet, so the first entry has
    // none.
    assertNull(entries().get(0).location);
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(51.5);
    fix.setLongitude(-0.1);
    shadowOf(activity.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    activity.getBinding().activity.setText("Run");
    activity.getBinding().record.performClick();
    // The newest entry comes last in the list and takes the GPS fix as a latitude and longitude
    // pair.
    assertEquals(new ValuePair(51.5, -0.1), entries().get(1).location);
  }

  @Test
  public void longPressEditsOrDeletesAnEntry() {
    long start = at(5, 10);
    // A starts at 09:00 and B at 10:00, and B runs until the current start at 12:00.
    setHistory(at(5, 12), new Entry(start - 3600, "A", null, null), new Entry(start, "B", null, null));
    MainActivity activity = start();
    int row = rows(activity).indexOf("    B  2h 0m");
    // The row index is passed as both position and id.
    activity.getBinding().recyclerView.getOnItemLongClickListener().onItemLongClick(null, null, row, row);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // Field 0 is the start time, and "-30" moves it back 30 minutes. Field 2 is the note.
    field(dialog, 0).setText("-30");
    field(dialog, 2).setText("tea");
    click(dialog, DialogInterface.BUTTON_POSITIVE);
    assertEquals(Arrays.asList(start - 1800, "B", "tea"),
        Arrays.asList(entries().get(1).startTime, entries().get(1).activity, entries().get(1).note));
    // With B now starting at 09:30, A lasts only 30m.
    row = rows(activity).indexOf("    A  30m");
    activity.getBinding().recyclerView.getOnItemLongClickListener().onItemLongClick(null, null, row, row);
    // The neutral button deletes the entry, leaving only B.
    click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
    assertEquals(1, entries().size());
  }

  @Test
  public void configDialogSavesTheJsonText() {
    MainActivity activity = start();
    activity.getBinding().config.performClick();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // The config dialog opens with the config text, which is "{}" by default.
    assertEquals("{}", field(dialog, 0).getText().toString());
    field(dialog, 0).setText("{\"activityGroups\": {\"Rest\": [\"Nap\"]}}");
    click(dialog, DialogInterface.BUTTON_POSITIVE);
    assertEquals("{Rest=[Nap]}", App.instance.store.getState().config.getListMap().toString());
  }

  @Test
  public void graphButtonOpensTheGraphScreen() {
    MainActivity activity = start();
    activity.getBinding().graph.performClick();
    assertEquals(GraphActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void keyboardContentReachesTheReceiverUnlessPermissionFails() {
    MainActivity activity = start();
    ClipData[] received = new ClipData[1];
    activity.getBinding().activity.setOnReceiveContentListener(new String[] {"image/*"}, (view, payload) -> {
      received[0] = payload.getClip();
      return null;
    });
    Uri uri = Uri.parse("content://images/1");
    InputContentInfo info = new InputContentInfo(uri, new ClipDescription("cat", new String[] {"image/png"}));
    // commitContent returns true when the payload reaches the receive-content listener registered
    // for image types.
    assertTrue(activity.getBinding().activity.onCreateInputConnection(new EditorInfo()).commitContent(info, 0, null));
    assertEquals(uri, received[0].getItemAt(0).getUri());
    // Every method of this proxy throws SecurityException, so commitInputContent returns false
    // rather than passing the exception on.
    InputContent refused = (InputContent) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {InputContent.class}, (proxy, method, args) -> {
          throw new SecurityException();
        });
    assertFalse(new CallbackAdapter(0, activity.getBinding().activity).commitInputContent(new InsetsState(7, refused), 1, null));
  }
}
