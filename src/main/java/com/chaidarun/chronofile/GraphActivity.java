/*
 * Screen for choosing the graphs' date range, metric and named groups, each written to the shared
 * store as an action. The chart, summary and breakdown fragments are added below. Two store
 * subscriptions keep the range buttons' labels in step with the state. The Runnables those
 * subscriptions return are kept and run when the activity is destroyed. Date picks go through
 * pickDate, which dispatches the start or end in seconds.
 */
package com.chaidarun.chronofile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import app.function.UnaryFunction;
import app.input.CallbackAdapter;
import app.lang.UnitValue;
import app.model.BreakdownFragment;
import app.model.ChartFragment;
import app.model.Metric;
import app.model.SetGraphMetric;
import app.model.SetGraphRangeEnd;
import app.model.SetGraphRangeStart;
import app.model.SetNamedList;
import app.model.Store;
import app.model.SummaryFragment;
import app.model.TimeUtils;
import app.ui.anim.StateReducer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The graphs' range, metric and groups, over the chart, the summary and the breakdown.
 */
public class GraphActivity extends Activity {
  /**
   * Holds the Runnables returned by subscribe. Each is run once in onDestroy.
   */
  private final List<Runnable> subscriptions = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_graph);
    Store store = App.instance.store;
    Button start = findViewById(R.id.start);
    Button end = findViewById(R.id.end);
    subscriptions.add(store.subscribe(null, new CallbackAdapter(9, new StateReducer(12)),
        new CallbackAdapter(10, (UnaryFunction) time -> showDate(start, "From ", (Long) time, "the start"))));
    subscriptions.add(store.subscribe(null, new CallbackAdapter(11, new StateReducer(13)),
        new CallbackAdapter(12, (UnaryFunction) time -> showDate(end, "To ", (Long) time, "now"))));
    // The state is read at click time, so the picker opens on the range end that is currently
    // stored.
    start.setOnClickListener(view -> pickDate(store.getState().graphConfig.startTime, false));
    end.setOnClickListener(view -> pickDate(store.getState().graphConfig.endTime, true));
    RadioGroup metric = findViewById(R.id.metric);
    // Checked before the listener is set, so showing the stored metric dispatches nothing.
    metric.check(store.getState().graphConfig.metric == Metric.TOTAL ? R.id.total : R.id.average);
    metric.setOnCheckedChangeListener((group, id) ->
        store.dispatch(new SetGraphMetric(id == R.id.total ? Metric.TOTAL : Metric.AVERAGE)));
    EditText groupName = findViewById(R.id.group_name);
    EditText groupItems = findViewById(R.id.group_items);
    findViewById(R.id.save_group).setOnClickListener(view -> {
      ArrayList items = new ArrayList<>();
      // Items are split on commas, trimmed, and blanks dropped: " a, ,b," becomes [a, b].
      for (String item : groupItems.getText().toString().split(",")) {
        if (!item.trim().isEmpty()) items.add(item.trim());
      }
      // The name is trimmed but not checked, so an empty name is dispatched as well.
      store.dispatch(new SetNamedList(groupName.getText().toString().trim(), items));
    });
    // On recreation the fragment manager restores the fragments itself, and adding them again
    // would stack duplicates.
    if (savedInstanceState == null) {
      getFragmentManager().beginTransaction().add(R.id.chart, new ChartFragment())
          .add(R.id.summary, new SummaryFragment()).add(R.id.breakdown, new BreakdownFragment()).commit();
    }
  }

  @Override
  protected void onDestroy() {
    for (Runnable subscription : subscriptions) subscription.run();
    super.onDestroy();
  }

  /**
   * Returns the unit value so it can serve as the subscription function's result.
   */
  private Object showDate(Button button, String prefix, Long time, String open) {
    button.setText(prefix + (time == null ? open : TimeUtils.formatDate(time)));
    return UnitValue.INSTANCE;
  }

  /**
   * Both ends of the range are kept as the first second of the picked day.
   */
  private void pickDate(Long time, boolean isEnd) {
    Calendar calendar = Calendar.getInstance();
    // Stored times are in seconds while the calendar takes milliseconds. With no time, the picker
    // opens on today.
    if (time != null) calendar.setTimeInMillis(time * 1000);
    new DatePickerDialog(this, (view, year, month, day) -> {
      Calendar picked = Calendar.getInstance();
      // Clearing zeroes the hour, minute, second and millisecond fields, so the set day starts at
      // local midnight.
      picked.clear();
      // The picker's month is 0-based like Calendar's, so it passes through unchanged.
      picked.set(year, month, day);
      // Converts milliseconds to seconds, matching how times are stored.
      long dayStart = picked.getTimeInMillis() / 1000;
      App.instance.store.dispatch(isEnd ? new SetGraphRangeEnd(dayStart) : new SetGraphRangeStart(dayStart));
    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
  }
}
