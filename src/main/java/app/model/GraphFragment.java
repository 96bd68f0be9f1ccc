/*
 * Base of the text graphs. onCreateView builds a vertical layout and lets the subclass's bind add
 * check boxes and store subscriptions, then adds the text view below them. Each subscription's
 * cancel Runnable is kept and run in onDestroyView. byDay turns the (config, history, graphConfig)
 * triple into seconds per day and name, totals sums those across days, and the subclasses' render
 * methods format the result.
 */
package app.model;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.function.UnaryFunction;
import app.input.CallbackAdapter;
import app.lang.UnitValue;
import app.lang.ValueTriple;
import app.ui.anim.StateReducer;

import com.chaidarun.chronofile.App;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A graph shown as text: check boxes that follow the graph settings, and the figures of the
 * (config, history, graphConfig) triple once both config and history are loaded.
 */
public abstract class GraphFragment extends Fragment {
  /**
   * Cancels for the store subscriptions made in bind; their lambdas touch this fragment's views,
   * so they must end together with the view.
   */
  private final List<Runnable> subscriptions = new ArrayList<>();
  private LinearLayout layout;
  private TextView text;

  /** Adds the fragment's check boxes and its figures, through addCheckBox and addFigures. */
  abstract void bind();

  abstract String render(ValueTriple data);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    layout = new LinearLayout(getActivity());
    layout.setOrientation(LinearLayout.VERTICAL);
    text = new TextView(getActivity());
    // bind runs before the text view is added, so check boxes sit above the figures; addFigures
    // itself adds no view.
    bind();
    layout.addView(text);
    return layout;
  }

  @Override
  public void onDestroyView() {
    // Without this, the store would go on calling into the views of a destroyed fragment.
    for (Runnable subscription : subscriptions) subscription.run();
    subscriptions.clear();
    super.onDestroyView();
  }

  /** The box follows the selector and dispatches SetGraphGrouping, or SetGraphStacking. */
  void addCheckBox(String label, int mapKind, int selector, int consumerKind, boolean grouping) {
    CheckBox box = new CheckBox(getActivity());
    box.setText(label);
    layout.addView(box);
    // subscribe delivers the current value at once, so the box starts in the stored state.
    subscriptions.add(App.instance.store.subscribe(null, new CallbackAdapter(mapKind, new StateReducer(selector)),
        new CallbackAdapter(consumerKind, (UnaryFunction) checked -> {
          box.setChecked((Boolean) checked);
          return UnitValue.INSTANCE;
        })));
    // The listener is set after subscribing, so that first setChecked dispatches nothing; after a
    // tap the store sends back the value the box already has, and an unchanged setChecked fires no
    // listener.
    box.setOnCheckedChangeListener((view, checked) ->
        App.instance.store.dispatch(grouping ? new SetGraphGrouping(checked) : new SetGraphStacking(checked)));
  }

  void addFigures(int loadedSelector, int mapKind, int dataSelector, int consumerKind) {
    // While the filter rejects the state, render is not called and the last figures stay shown.
    subscriptions.add(App.instance.store.subscribe(new CallbackAdapter(8, new StateReducer(loadedSelector)),
        new CallbackAdapter(mapKind, new StateReducer(dataSelector)),
        new CallbackAdapter(consumerKind, (UnaryFunction) data -> {
          text.setText(render((ValueTriple) data));
          return UnitValue.INSTANCE;
        })));
  }

  /**
   * Seconds within the range (to the end of its last day) per local day, then per activity, or per
   * group of the config's lists when grouped; an activity in no group stands for itself. Each entry
   * lasts until the next one starts, the last until the current start time.
   */
  static Map<String, Map<String, Long>> byDay(ValueTriple data) {
    Config config = (Config) data.first;
    History history = (History) data.second;
    GraphConfig graph = (GraphConfig) data.third;
    // Open sides become the extreme longs; the end day is taken whole, so an end at noon counts up
    // to the following midnight.
    long from = graph.startTime == null ? Long.MIN_VALUE : graph.startTime;
    long to = graph.endTime == null ? Long.MAX_VALUE : nextMidnight(graph.endTime);
    Map lists = graph.grouped ? config.getListMap() : null;
    Map<String, Map<String, Long>> days = new TreeMap<>();
    List entries = history.entries;
    for (int i = 0; i < entries.size(); i++) {
      Entry entry = (Entry) entries.get(i);
      long next = i + 1 < entries.size() ? ((Entry) entries.get(i + 1)).startTime : history.currentStartTime;
      long end = Math.min(to, next);
      String name = entry.activity;
      if (lists != null) {
        for (Object group : lists.keySet()) {
          // The loop does not stop at a match, so an activity in several groups counts under the
          // last group iterated.
          if (((List) lists.get(group)).contains(entry.activity)) name = (String) group;
        }
      }
      // Splits each span at local midnights. Example: 23:00 to 01:00 adds 3600 to the first day
      // and 3600 to the next; a span wholly outside the range has start >= end and adds nothing.
      for (long start = Math.max(from, entry.startTime); start < end; ) {
        long pieceEnd = Math.min(end, nextMidnight(start));
        // The TreeMap on yyyy-MM-dd keys gives days in date order; each day's LinkedHashMap keeps
        // names in first-seen order.
        days.computeIfAbsent(TimeUtils.formatDate(start), day -> new LinkedHashMap<>())
            .merge(name, pieceEnd - start, Long::sum);
        start = pieceEnd;
      }
    }
    return days;
  }

  /** 26 hours after midnight is always within the next day, whatever daylight saving does. */
  private static long nextMidnight(long seconds) {
    // Example: 15:00 goes to 00:00 that day, plus 26h is 02:00 the next day, whose start is the
    // midnight returned.
    return TimeUtils.startOfDay(TimeUtils.startOfDay(seconds) + 93600);
  }

  /** Seconds per activity or group over all days, the largest first. */
  static Map<String, Long> totals(Map<String, Map<String, Long>> days) {
    Map<String, Long> totals = new LinkedHashMap<>();
    for (Map<String, Long> day : days.values()) day.forEach((name, seconds) -> totals.merge(name, seconds, Long::sum));
    Map<String, Long> sorted = new LinkedHashMap<>();
    // Stream.sorted is stable here, so names with equal totals keep the order they were first seen
    // in.
    totals.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed())
        .forEach(total -> sorted.put(total.getKey(), total.getValue()));
    return sorted;
  }
}
