/*
 * Holds one state for the app. dispatch runs the reducer and then offers the new state to every
 * subscription. Each subscription keeps the last value it delivered and skips a value equal to it.
 */
package app.model;

import app.motion.Reducer;
import app.ui.anim.StateReducer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import reactive.ValueConsumer;
import reactive.ValueFilter;
import reactive.ValueMapper;

/**
 * Holds the app's state. Each action goes through the reducer, and each subscription hears of a
 * new state when the value it maps the state to has changed.
 */
public final class Store {
  private final Reducer reducer = new StateReducer(0);
  private final List<Object[]> subscriptions = new ArrayList<>();
  /**
   * Before any action, config and history are null and the graphs are ungrouped, unstacked,
   * averaged and unbounded.
   */
  private AppState state = new AppState(null, null, new GraphConfig(false, false, Metric.AVERAGE, null, null), null);

  public AppState getState() {
    return state;
  }

  public void dispatch(Action action) {
    state = (AppState) reducer.apply(state, action);
    // Iterating a copy lets a consumer subscribe or unsubscribe during delivery without breaking
    // the loop.
    for (Object[] subscription : new ArrayList<>(subscriptions)) deliver(subscription);
  }

  /**
   * Filter and mapper may be null. The consumer hears of the current state at once; the returned
   * Runnable ends the subscription.
   */
  public Runnable subscribe(ValueFilter filter, ValueMapper mapper, ValueConsumer consumer) {
    // The slots are filter, mapper, consumer and last delivered value; the fresh Object equals
    // nothing else, so the first delivery that passes the filter always reaches the consumer.
    Object[] subscription = {filter, mapper, consumer, new Object()};
    subscriptions.add(subscription);
    deliver(subscription);
    return () -> subscriptions.remove(subscription);
  }

  private void deliver(Object[] subscription) {
    // A rejected state delivers nothing and keeps the last value, so the next accepted state is
    // compared with that value.
    if (subscription[0] != null && !((ValueFilter) subscription[0]).test(state)) return;
    Object value = subscription[1] == null ? state : ((ValueMapper) subscription[1]).map(state);
    if (!Objects.equals(value, subscription[3])) {
      subscription[3] = value;
      ((ValueConsumer) subscription[2]).accept(value);
    }
  }
}
