/*
 * Computes app state built around a list of timed entries. The two-argument apply returns a new
 * AppState for each action type, changing the entry history, the config, the graph settings or the
 * search query. A changed config is also written as JSON to chronofile.json on a background
 * thread. Every history change passes through EntryUtils.normalize, and activity and note text are
 * sanitized first. The one-argument apply's selectors read slices of the state or format an entry
 * as a tab-separated line; unmatched kinds hand the state to StateListener. accept forwards
 * transition lifecycle events to a visitor.
 */
package app.ui.anim;

import android.os.AsyncTask;

import app.collections.CollectionUtils;
import app.collections.MapUtils;
import app.entries.EntryUtils;
import app.function.BinaryFunction;
import app.function.UnaryFunction;
import app.lang.NoBranchException;
import app.lang.UnitValue;
import app.lang.ValuePair;
import app.lang.ValueTriple;
import app.model.Action;
import app.model.AddEntry;
import app.model.AppState;
import app.model.AppUtils;
import app.model.Config;
import app.model.EditEntry;
import app.model.Entry;
import app.model.GraphConfig;
import app.model.History;
import app.model.Metric;
import app.model.RemoveEntry;
import app.model.SetConfig;
import app.model.SetConfigFromText;
import app.model.SetGraphGrouping;
import app.model.SetGraphMetric;
import app.model.SetGraphRangeEnd;
import app.model.SetGraphRangeStart;
import app.model.SetGraphStacking;
import app.model.SetHistory;
import app.model.SetNamedList;
import app.model.SetSearchQuery;
import app.model.StateListener;
import app.model.TimeUtils;
import app.motion.Reducer;
import app.tasks.BackgroundTask;
import app.text.StringUtils;
import app.transition.TransitionHost;
import app.transition.TransitionNotifier;
import app.transition.TransitionVisitor;


import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One class with three roles. accept() routes transition events by kind, apply() is the state
 * reducer and ignores kind, and apply(Object) holds per-kind state selectors.
 */
public final class StateReducer implements TransitionNotifier, Reducer, UnaryFunction, BinaryFunction {
    /**
     * The two-argument apply ignores this field; it picks the branch in accept and in the
     * one-argument apply.
     */
    public final int kind;

    public StateReducer(int kind) {
        this.kind = kind;
    }

    @Override // app.transition.TransitionNotifier
    public void accept(TransitionVisitor visitor, TransitionHost transition) {
        // Kinds 2 to 5 map to start, end, cancel and pause. Any other kind resumes, including the
        // kinds used for selectors.
        switch (this.kind) {
            case 2:
                visitor.onStart(transition);
                return;
            case 3:
                visitor.onEnd(transition);
                return;
            case 4:
                visitor.onCancel(transition);
                return;
            case 5:
                visitor.onPause();
                return;
            default:
                visitor.onResume();
                return;
        }
    }

    @Override // app.function.BinaryFunction
    public Object apply(Object stateObj, Object actionObj) {
        // Actions are tested in order with instanceof. An action that matches none of the listed
        // types throws NoBranchException.
        AppState state = (AppState) stateObj;
        Action action = (Action) actionObj;
        History history = state.history;
        if (action instanceof AddEntry) {
            History newHistory;
            if (history != null) {
                AddEntry addEntry = (AddEntry) action;
                String activity = addEntry.activity;
                // Activity and note are sanitized together and come back as a pair.
                ValuePair sanitized = EntryUtils.sanitize(activity, addEntry.note);
                String cleanActivity = (String) sanitized.first;
                String cleanNote = (String) sanitized.second;
                // The new entry takes the running currentStartTime as its start, and the new
                // History restarts currentStartTime at now. Adding therefore closes the current
                // interval and opens another.
                Entry entry = new Entry(history.currentStartTime, cleanActivity, addEntry.location, cleanNote);
                ArrayList entries = CollectionUtils.toMutableList(history.entries);
                entries.add(entry);
                long now = TimeUtils.now();
                newHistory = new History(EntryUtils.normalize(entries, now), now);
            } else {
                newHistory = null;
            }
            // In each AppState.copy call here, the final mask has the bit of the supplied argument
            // cleared. 13 is binary 1101, which clears the history position; 14 clears config, 11
            // clears graphConfig and 7 clears the query. The remaining nulls sit at set bits.
            state = AppState.copy(state, null, newHistory, null, null, 13);
        } else if (action instanceof EditEntry) {
            if (history != null) {
                EditEntry editEntry = (EditEntry) action;
                long oldStartTime = editEntry.oldStartTime;
                String editedStartTime = editEntry.editedStartTime;
                String activity = editEntry.activity;
                ValuePair sanitized = EntryUtils.sanitize(activity, editEntry.note);
                String cleanActivity = (String) sanitized.first;
                String cleanNote = (String) sanitized.second;
                Long newStartTime;
                // Accepts HH:MM (today, or the day before if that lies in the future),
                // a 10-digit epoch time, or an offset in minutes from the old start time
                try {
                    // Worked cases, in seconds as the 3600 and 86400 factors show. "14:30" gives
                    // startOfDay(now) + 50400 + 1800 plus a random 0 to 60, moved back 86400 if
                    // that is later than now. "-15" gives oldStartTime - 900, and an empty string
                    // keeps oldStartTime.
                    String input = StringUtils.trim(editedStartTime).toString();
                    long parsed;
                    if (input.equals("")) {
                        parsed = oldStartTime;
                    } else if (input.indexOf(':', 0) >= 0) {
                        long now = TimeUtils.now();
                        List parts = StringUtils.split(input, new char[]{':'});
                        String hours = (String) parts.get(0);
                        String minutes = (String) parts.get(1);
                        parsed = TimeUtils.startOfDay(now) + Integer.parseInt(hours) * 3600 + Integer.parseInt(minutes) * 60
                                + Math.round(Math.random() * 60);
                        if (parsed > now) {
                            parsed -= 86400L;
                        }
                    } else if (input.length() == 10) {
                        parsed = Long.parseLong(input);
                    } else {
                        parsed = oldStartTime + Integer.parseInt(input) * 60;
                    }
                    // A result that is not above 1.5E09, or that lies later than now, becomes
                    // null, the same outcome as any exception thrown while parsing.
                    if (parsed > 1.5E09 && parsed <= TimeUtils.now()) {
                        newStartTime = parsed;
                    } else {
                        newStartTime = null;
                    }
                } catch (Exception unused) {
                    newStartTime = null;
                }
                if (newStartTime != null) {
                    List entries = history.entries;
                    Iterator iterator = entries.iterator();
                    int index = 0;
                    // Searches for the first entry whose startTime equals oldStartTime and leaves
                    // index at its position.
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (((Entry) iterator.next()).startTime == oldStartTime) {
                            break;
                        }
                        index++;
                    }
                    Entry oldEntry = (Entry) entries.get(index);
                    ArrayList newEntries = CollectionUtils.toMutableList(entries);
                    // The edited entry keeps its old location; only start time, activity and note
                    // come from the action.
                    newEntries.set(index, new Entry(newStartTime, cleanActivity, oldEntry.location, cleanNote));
                    AppUtils.toast("Updated entry");
                    long currentStartTime = history.currentStartTime;
                    // Normalization here uses the unchanged currentStartTime, not now as in the
                    // add branch.
                    history = new History(EntryUtils.normalize(newEntries, currentStartTime), currentStartTime);
                } else {
                    // An invalid time leaves history as it was, and the state is still copied with
                    // it below.
                    AppUtils.toast("Invalid start time");
                }
            } else {
                history = null;
            }
            state = AppState.copy(state, null, history, null, null, 13);
        } else if (action instanceof SetNamedList) {
            Config config = state.config;
            if (config == null) {
                config = new Config(null, null);
            }
            Map map = config.getListMap();
            if (map == null) {
                map = new LinkedHashMap<>();
            }
            SetNamedList setNamedList = (SetNamedList) action;
            String name = setNamedList.name;
            ArrayList items = setNamedList.items;
            ValuePair pair = new ValuePair(name, items);
            Map newMap;
            // An empty or missing map becomes a one-entry map. Otherwise a LinkedHashMap copy is
            // updated, so a list with the same name is replaced and its insertion position is
            // kept.
            if (map.isEmpty()) {
                newMap = MapUtils.mapOf(pair);
            } else {
                AbstractMap copy = new LinkedHashMap<>(map);
                copy.put(name, items);
                newMap = copy;
            }
            Config newConfig = Config.copyWithMap(config, newMap);
            String json = newConfig.toJson();
            // The JSON write is queued on AsyncTask's executor, so the state is returned without
            // waiting for the file.
            AsyncTask.execute(new BackgroundTask("chronofile.json", 3, json));
            state = AppState.copy(state, newConfig, null, null, null, 14);
        } else if (action instanceof RemoveEntry) {
            History newHistory;
            if (history != null) {
                RemoveEntry removeEntry = (RemoveEntry) action;
                ArrayList remaining = new ArrayList<>();
                Iterator iterator = history.entries.iterator();
                while (iterator.hasNext()) {
                    Object entry = iterator.next();
                    if (((Entry) entry).startTime != removeEntry.startTime) {
                        remaining.add(entry);
                    }
                }
                long currentStartTime = history.currentStartTime;
                newHistory = new History(EntryUtils.normalize(remaining, currentStartTime), currentStartTime);
            } else {
                newHistory = null;
            }
            state = AppState.copy(state, null, newHistory, null, null, 13);
        } else if (action instanceof SetConfigFromText) {
            // Any failure in parsing or serializing is caught as a Throwable, shows a toast and
            // leaves the state unchanged. The file write is queued only after parsing succeeds.
            try {
                String text = ((SetConfigFromText) action).text;
                Config config = AppUtils.parseConfig(text);
                String json = config.toJson();
                AsyncTask.execute(new BackgroundTask("chronofile.json", 3, json));
                AppUtils.toast("Saved config");
                state = AppState.copy(state, config, null, null, null, 14);
            } catch (Throwable unused) {
                AppUtils.toast("Failed to save invalid config");
            }
        } else if (action instanceof SetConfig) {
            // Unlike SetConfigFromText, this sets the config without writing it to the file.
            state = AppState.copy(state, ((SetConfig) action).config, null, null, null, 14);
        } else if (action instanceof SetGraphGrouping) {
            SetGraphGrouping setGraphGrouping = (SetGraphGrouping) action;
            // GraphConfig.copy follows the same mask pattern. 30 clears only the grouped bit, 27
            // the metric bit, 29 stacked, 23 start, 15 end, and 7 both start and end.
            state = AppState.copy(state, null, null, GraphConfig.copy(state.graphConfig, setGraphGrouping.grouped, false, null, null, null, 30), null, 11);
        } else if (action instanceof SetGraphMetric) {
            Metric metric = ((SetGraphMetric) action).metric;
            state = AppState.copy(state, null, null, GraphConfig.copy(state.graphConfig, false, false, metric, null, null, 27), null, 11);
        } else {
            GraphConfig graphConfig = state.graphConfig;
            if (action instanceof SetGraphRangeEnd) {
                Long startTime = graphConfig.startTime;
                // A missing start counts as 0, so any non-negative end is accepted as a plain end
                // change.
                long lowerBound = startTime != null ? startTime.longValue() : 0L;
                long timestamp = ((SetGraphRangeEnd) action).timestamp;
                GraphConfig newGraphConfig;
                if (timestamp >= lowerBound) {
                    newGraphConfig = GraphConfig.copy(state.graphConfig, false, false, null, null, Long.valueOf(timestamp), 15);
                } else {
                    // An end before the start collapses the range: with start 100 and a new end of
                    // 50, both bounds become 50.
                    newGraphConfig = GraphConfig.copy(state.graphConfig, false, false, null, Long.valueOf(timestamp), Long.valueOf(timestamp), 7);
                }
                state = AppState.copy(state, null, null, newGraphConfig, null, 11);
            } else if (action instanceof SetGraphRangeStart) {
                Long endTime = graphConfig.endTime;
                // A missing end counts as Long.MAX_VALUE, so any start is accepted as a plain
                // start change.
                long upperBound = endTime != null ? endTime.longValue() : Long.MAX_VALUE;
                long timestamp = ((SetGraphRangeStart) action).timestamp;
                GraphConfig newGraphConfig;
                if (timestamp <= upperBound) {
                    newGraphConfig = GraphConfig.copy(state.graphConfig, false, false, null, Long.valueOf(timestamp), null, 23);
                } else {
                    // A start after the end collapses both bounds to that start.
                    newGraphConfig = GraphConfig.copy(state.graphConfig, false, false, null, Long.valueOf(timestamp), Long.valueOf(timestamp), 7);
                }
                state = AppState.copy(state, null, null, newGraphConfig, null, 11);
            } else if (action instanceof SetGraphStacking) {
                state = AppState.copy(state, null, null, GraphConfig.copy(graphConfig, false, ((SetGraphStacking) action).stacked, null, null, null, 29), null, 11);
            } else if (action instanceof SetHistory) {
                state = AppState.copy(state, null, ((SetHistory) action).history, null, null, 13);
            } else {
                if (!(action instanceof SetSearchQuery)) {
                    throw new NoBranchException(0);
                }
                state = AppState.copy(state, null, null, null, ((SetSearchQuery) action).query, 7);
            }
        }
        return state;
    }

    @Override // app.function.UnaryFunction
    public Object apply(Object obj) {
        switch (this.kind) {
            // Kinds 8, 18 and 19 read the grouped flag. Kinds 10, 16 and 20 report whether config
            // and history are both non-null. Kinds 11, 17 and 21 return the same triple.
            case 8: {
                AppState state = (AppState) obj;
                return state.graphConfig.grouped;
            }
            case 9: {
                AppState state = (AppState) obj;
                return state.graphConfig.stacked;
            }
            case 10: {
                AppState state = (AppState) obj;
                return state.config != null && state.history != null;
            }
            case 11: {
                AppState state = (AppState) obj;
                return new ValueTriple(state.config, state.history, state.graphConfig);
            }
            case 12: {
                return ((AppState) obj).graphConfig.startTime;
            }
            case 13: {
                return ((AppState) obj).graphConfig.endTime;
            }
            case 14: {
                Entry entry = (Entry) obj;
                ValuePair location = entry.location;
                // Without a location, both coordinate columns are empty strings rather than
                // numbers.
                Object latitude = location != null ? Double.valueOf(((Number) location.first).doubleValue()) : "";
                Object longitude = location != null ? Double.valueOf(((Number) location.second).doubleValue()) : "";
                String note = entry.note;
                if (note == null) {
                    note = "";
                }
                // Example: activity Work with no location or note and startTime 42 yields Work,
                // then four tabs, then 42 and a newline.
                return entry.activity + "\t" + latitude + "\t" + longitude + "\t" + note + "\t" + entry.startTime + "\n";
            }
            case 15: {
                AppState state = (AppState) obj;
                return new ValuePair(state.history, state.searchQuery);
            }
            case 16: {
                AppState state = (AppState) obj;
                return state.config != null && state.history != null;
            }
            case 17: {
                AppState state = (AppState) obj;
                return new ValueTriple(state.config, state.history, state.graphConfig);
            }
            case 18: {
                AppState state = (AppState) obj;
                return state.graphConfig.grouped;
            }
            case 19: {
                AppState state = (AppState) obj;
                return state.graphConfig.grouped;
            }
            case 20: {
                AppState state = (AppState) obj;
                return state.config != null && state.history != null;
            }
            case 21: {
                AppState state = (AppState) obj;
                return new ValueTriple(state.config, state.history, state.graphConfig);
            }
            default:
                // Every kind not listed above, including 0 to 7, passes the state to StateListener
                // and returns UnitValue.
                StateListener.instance.onState((AppState) obj);
                return UnitValue.INSTANCE;
        }
    }
}
