/*
 * Tests the graph screen under Robolectric: start() sets a config that groups Gym into Fit and a
 * three-entry history, then builds a fresh GraphActivity for each test. Tests read the text of the
 * graph fragments and change the date range, metric, grouping and group lists through clicks.
 * fragment() and figures() find a fragment's root and its last TextView. pick() drives the date
 * dialog and idles the main looper so the range change reaches the views before any assertion.
 */
package com.chaidarun.chronofile;

import static com.chaidarun.chronofile.MainActivityTest.at;
import static com.chaidarun.chronofile.StoreTest.savedFile;
import static com.chaidarun.chronofile.StoreTest.setHistory;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.model.Entry;
import app.model.Metric;
import app.model.SetConfigFromText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GraphActivityTest {
  private GraphActivity activity;

  @Before
  public void start() {
    // Dispatched before the activity is built, so the activity's first state already holds the Fit
    // group.
    App.instance.store.dispatch(new SetConfigFromText("{\"activityGroups\": {\"Fit\": [\"Gym\"]}}"));
    // Sleep runs from 1 Mar 22:00 to Work at 2 Mar 06:00, and Gym runs from 14:00 to the current
    // start at 16:00. That gives Sleep 8h (2h on day one and 6h on day two), Work 8h and Gym 2h,
    // or 18h over two days.
    setHistory(at(2, 16), new Entry(at(1, 22), "Sleep", null, null), new Entry(at(2, 6), "Work", null, null),
        new Entry(at(2, 14), "Gym", null, null));
    activity = Robolectric.buildActivity(GraphActivity.class).setup().get();
  }

  private ViewGroup fragment(int id) {
    // The view with this id is a container, and its child 0 is the fragment's own root group.
    return (ViewGroup) ((ViewGroup) activity.findViewById(id)).getChildAt(0);
  }

  private String figures(int id) {
    // The figures are always the fragment's last child.
    return ((TextView) fragment(id).getChildAt(fragment(id).getChildCount() - 1)).getText().toString();
  }

  private void pick(int button, int day) {
    activity.findViewById(button).performClick();
    DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // Month 2 is March, because DatePicker months count from zero.
    dialog.updateDate(2026, 2, day);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Runs the work posted by the click, so the views show the new range.
    ShadowLooper.idleMainLooper();
  }

  private String text(int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void rangeClipsEntriesAndAnEndBeforeTheStartPullsIt() {
    // A start of 2 Mar drops day one's 2h of Sleep, leaving 16h: Work 8/16 = 50%, Sleep 6/16 =
    // 37.5%, Gym 2/16 = 12.5%.
    pick(R.id.start, 2);
    assertEquals("From 2026-03-02", text(R.id.start));
    assertEquals("Breakdown\nWork: 8h 0m (50.0%)\nSleep: 6h 0m (37.5%)\nGym: 2h 0m (12.5%)", figures(R.id.breakdown));
    // An end of 1 Mar falls before the start, so the start is pulled back to 1 Mar. Only the 2h of
    // Sleep before midnight remains.
    pick(R.id.end, 1);
    assertEquals("From 2026-03-01 To 2026-03-01", text(R.id.start) + " " + text(R.id.end));
    assertEquals("Breakdown\nSleep: 2h 0m (100.0%)", figures(R.id.breakdown));
  }

  @Test
  public void metricChoosesAveragePerDayOrTotal() {
    // The default metric divides each total by the two days: Sleep 8h/2 = 4h, Work 4h, Gym 1h.
    assertEquals("Average per day\nSleep: 4h 0m\nWork: 4h 0m\nGym: 1h 0m", figures(R.id.summary));
    // The click changes the store's graph config as well as the displayed text.
    activity.findViewById(R.id.total).performClick();
    assertEquals(Metric.TOTAL, App.instance.store.getState().graphConfig.metric);
    assertEquals("Total\nSleep: 8h 0m\nWork: 8h 0m\nGym: 2h 0m", figures(R.id.summary));
  }

  @Test
  public void groupingKeepsUngroupedActivitiesAndStackingSumsEachDay() {
    // The average day is the 18h total over two days, 9h.
    assertEquals("2026-03-01 | Sleep 2h 0m\n2026-03-02 | Sleep 6h 0m | Work 8h 0m | Gym 2h 0m\nAverage day: 9h 0m",
        figures(R.id.chart));
    fragment(R.id.chart).getChildAt(0).performClick();
    fragment(R.id.chart).getChildAt(1).performClick();
    // The checkbox is checked in the breakdown fragment after clicks in the chart fragment, so the
    // setting is shared between them.
    assertTrue(((CheckBox) fragment(R.id.breakdown).getChildAt(0)).isChecked());
    // Grouping turns Gym into Fit, while Sleep and Work keep their names: 8/18 = 44.4%, 2/18 =
    // 11.1%.
    assertEquals("Breakdown\nSleep: 8h 0m (44.4%)\nWork: 8h 0m (44.4%)\nFit: 2h 0m (11.1%)", figures(R.id.breakdown));
    // With stacking, each activity shows a running sum for its day: Sleep 6h, then Work 6 + 8 =
    // 14h, then Fit 14 + 2 = 16h.
    assertEquals("2026-03-01 | Sleep 2h 0m\n2026-03-02 | Sleep 6h 0m | Work 14h 0m | Fit 16h 0m\nAverage day: 9h 0m",
        figures(R.id.chart));
  }

  @Test
  public void groupEditorSavesTheNamedList() throws Exception {
    ((EditText) activity.findViewById(R.id.group_name)).setText("Fit");
    ((EditText) activity.findViewById(R.id.group_items)).setText("Gym, Run,");
    // The trailing comma leaves no empty item, and the new list replaces the Fit group that
    // start() set.
    activity.findViewById(R.id.save_group).performClick();
    assertEquals("{Fit=[Gym, Run]}", App.instance.store.getState().config.getListMap().toString());
    // savedFile waits for background writes first, so the file holds the new list.
    assertTrue(savedFile("chronofile.json").contains("Run"));
  }
}
