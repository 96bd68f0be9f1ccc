/*
 * Routes callbacks from several interfaces to one target object, with the kind code fixed at
 * construction choosing how target is cast and called. The consumer, mapper and filter methods
 * pass their argument to target's apply and cast the result to the type that kind expects.
 * commitInputContent rebuilds keyboard content as a payload for the EditorView target. onComplete
 * passes on a location as a latitude/longitude pair, and apply turns a History and an optional
 * search query into the rows of a TimelineAdapter target.
 */
package app.input;

import app.lang.ValueTriple;
import app.lang.UnitValue;
import app.lang.ValuePair;

import app.collections.CollectionUtils;

import compat.InsetsState;

import app.function.UnaryFunction;

import reactive.ValueConsumer;
import reactive.ValueFilter;
import reactive.ValueMapper;

import tasks.CompletionListener;
import tasks.PendingTask;

import app.text.StringUtils;

import app.ui.anim.NavigationHost;
import view.ContentBuilderImpl;
import app.ui.anim.ContentPayload;
import app.ui.anim.StateReducer;
import view.ViewSupport;

import widget.EditorView;

import android.content.ClipData;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import timeline.DateItem;
import timeline.EntryItem;
import app.model.History;
import app.model.AppUtils;
import timeline.SpacerItem;
import app.model.Entry;
import timeline.TimeItem;
import app.model.TimeUtils;
import timeline.TimelineAdapter;
import timeline.TimelineItem;

public final class CallbackAdapter implements
  ValueConsumer,
  ValueMapper,
  ValueFilter,
  CompletionListener,
  UnaryFunction {

  /**
   * Selects the branch in accept, map and test, so it must match the real type of target or the
   * casts there throw ClassCastException.
   */
  public final int kind;
  public final Object target;

  public CallbackAdapter(int kind, Object obj) {
    this.kind = kind;
    this.target = obj;
  }

  /**
   * Returns true only when ViewSupport.receiveContent returns null for the built payload. The
   * payload of inputContent must be an InputContent.
   */
  public boolean commitInputContent(
    InsetsState inputContent,
    int flags,
    Bundle bundle) {
    int sdk = Build.VERSION.SDK_INT;
    // Flag bit 1: the keyboard asks for read access to the content URI.
    if (sdk >= 25 && (flags & 1) != 0) {
      try {
        ((InputContent) inputContent.payload).requestPermission();
      } catch (Exception unused) {
        return false;
      }
      // The wrapped platform object goes into the extras under the fixed key, and a given bundle
      // is copied first, so the caller's instance is left unchanged.
      Parcelable parcelable = (Parcelable) ((InputContent) inputContent.payload).getWrapped();
      if (bundle == null) {
        bundle = new Bundle();
      } else {
        bundle = new Bundle(bundle);
      }
      bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
    }
    InputContent content = (InputContent) inputContent.payload;
    ClipData clipData = new ClipData(content.getDescription(), new ClipData.Item(content.getContentUri()));
    NavigationHost builder;
    // Both branches build from the same clip with source 2 and get the same link URI and extras;
    // only the builder type depends on the SDK level.
    if (sdk >= 31) {
      builder = new InsetsState(clipData, 2);
    } else {
      ContentBuilderImpl builderImpl = new ContentBuilderImpl();
      builder = builderImpl;
      builderImpl.clip = clipData;
      builderImpl.source = 2;
    }
    builder.setLinkUri(content.getLinkUri());
    builder.setExtras(bundle);
    ContentPayload payload = builder.build();
    return ViewSupport.receiveContent(
      ((EditorView) target),
      payload) == null;
  }

  @Override
  public void accept(Object t) {
    // Kinds 3, 5, 7, 10, 12, 17, 20, 23 and 26 call target as a UnaryFunction, 16 as a
    // CallbackAdapter, and any other kind as a StateReducer; the result is dropped.
    switch (kind) {
      case 3:
      case 5:
      case 7:
        ((UnaryFunction) target).apply(t);
        return;
      case 10:
      case 12:
        ((UnaryFunction) target).apply(t);
        return;
      case 16:
        ((CallbackAdapter) target).apply(t);
        return;
      case 17:
      case 20:
        ((UnaryFunction) target).apply(t);
        return;
      case 23:
      case 26:
        ((UnaryFunction) target).apply(t);
        return;
      default:
        ((StateReducer) target).apply(t);
        return;
    }
  }

  @Override
  public Object map(Object t) {
    // Each branch casts target's result to the type listed for its kind, so a result of another
    // type throws ClassCastException here.
    switch (kind) {
      case 2 :
        return (ValueTriple) ((StateReducer) target).apply(t);
      case 4 :
      case 6 :
        return (Boolean) ((StateReducer) target).apply(t);
      case 9 :
      case 11:
        return (Long) ((StateReducer) target).apply(t);
      case 14:
        return (ValuePair) ((StateReducer) target).apply(t);
      case 19:
        return (ValueTriple) ((StateReducer) target).apply(t);
      case 21:
      case 22:
        return (Boolean) ((StateReducer) target).apply(t);
      default:
        return (ValueTriple) ((StateReducer) target).apply(t);
    }
  }

  @Override
  public boolean test(Object t) {
    switch (kind) {
      case 8 :
        return (Boolean) ((StateReducer) target).apply(t);
      case 18 :
        return (Boolean) ((StateReducer) target).apply(t);
      default:
        return (Boolean) ((StateReducer) target).apply(t);
    }
  }

  @Override
  public void onComplete(PendingTask task) {
    // A failed task and a successful one with no Location both pass null to target, so target must
    // accept null.
    if (task.isSuccessful()) {
      if (task.getResult() != null) {
        ((UnaryFunction) target).apply(new ValuePair(
          ((Location) task.getResult()).getLatitude(),
          ((Location) task.getResult()).getLongitude()));
        return;
      }
    }
    ((UnaryFunction) target).apply(null);
  }

  @Override
  public Object apply(Object t) {
    // t must be a ValuePair of a History, which may be null, and a query String, which is null
    // when there is no search.
    ValuePair pair = (ValuePair) t;
    History history = (History) pair.first;
    String query = (String) pair.second;
    if (history != null) {
      ArrayList<ValuePair> arrayList = new ArrayList<>();

      // now is the end of the entry being visited, in seconds. Example: with a current start of
      // 1000 and entries starting at 400 and 700, the entry at 700 spans 700 to 1000 and the one
      // at 400 spans 400 to 700.
      long now = history.currentStartTime;
      long seconds = 0;
      int count = 0;

      // Entries are walked newest first; each one lasts until the start of the one after it.
      Iterator iterator = CollectionUtils.reversed(history.entries).iterator();
      while (iterator.hasNext()) {
        Entry entry = (Entry) iterator.next();
        boolean matchesSearch = true;

        if (query != null) {
          String note = entry.note;
          if (note == null) {
            note = "";
          }
          // The activity and the note are joined with a bar, and both sides are lowered with
          // Locale.ROOT, so matching ignores case.
          String haystack = (entry.activity + "|" + note).toLowerCase(Locale.ROOT);
          String needle = query.toLowerCase(Locale.ROOT);
          if (StringUtils.indexOf(haystack, needle, 0, false) < 0) {
            // A numeric query is also matched against the entry's start date.
            Integer intOrNull;
            try {
              intOrNull = Integer.valueOf(Integer.parseInt(query));
            } catch (NumberFormatException e) {
              intOrNull = null;
            }
            if (intOrNull == null) {
              matchesSearch = false;
            } else {
              SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
              matchesSearch = StringUtils.matchesQuery(simpleDateFormat.format(new Date(entry.startTime * 1000)), query);
            }
          }
        }

        // Every match adds to the total time and the count, but only the first 1000 visited are
        // kept, and those are the newest.
        if (matchesSearch) {
          seconds += now - entry.startTime;

          count++;
          if (count <= 1000) {
            arrayList.add(new ValuePair(entry, Long.valueOf(now)));
          }
        }

        now = entry.startTime;
      }

      Collections.reverse(arrayList);

      if (query != null) {
        // The toast counts all matches, including any past the 1000 that are kept.
        String format = count + " results, " + TimeUtils.formatDuration(seconds, true, false);
        AppUtils.toast(format);
      }

      TimelineItem[] elements = {new SpacerItem()};
      List mutableList = new ArrayList<>(java.util.Arrays.asList(elements));

      String str = null;
      Long l = null;

      for (ValuePair entryPair : arrayList) {
        Entry entry = (Entry) entryPair.first;

        long longValue = ((Number) entryPair.second).longValue();
        long j = entry.startTime;

        String timeString = TimeUtils.formatDate(entry.startTime);
        // str is the date of the last DateItem, so a date header is added only when the day
        // changes. The first entry always gets one because str starts as null.
        if (!Objects.equals(timeString, str)) {
          mutableList.add(new DateItem(new Date(j * 1000)));
          str = timeString;
        }

        // l is the previous entry's end. When this entry starts exactly there, the shared boundary
        // gets one TimeItem, not two. Kept entries touch unless a search dropped the ones between
        // them.
        if (l == null || j != l.longValue()) {
          mutableList.add(new TimeItem(new Date(j * 1000)));
        }

        String timeString2 = TimeUtils.formatDate(longValue);
        if (Objects.equals(timeString, timeString2)) {
          mutableList.add(new EntryItem(entry, j, longValue));
        } else {
          // The entry runs past midnight, so it is split at the day boundary.
          long timeStart2 = TimeUtils.startOfDay(longValue);
          mutableList.add(new EntryItem(
            entry,
            entry.startTime,
            timeStart2));
          mutableList.add(new DateItem(new Date(longValue * 1000)));
          mutableList.add(new EntryItem(
            entry,
            timeStart2,
            longValue));
          // Recording the end's date stops the next entry on that day from getting a second
          // DateItem.
          str = timeString2;
        }

        mutableList.add(new TimeItem(new Date(longValue * 1000)));

        l = Long.valueOf(longValue);
      }

      mutableList.add(new SpacerItem());
      // target must be a TimelineAdapter. Its items and itemCount are replaced together before the
      // change notice, and the list is then scrolled to the closing spacer.
      TimelineAdapter adapter = (TimelineAdapter) target;
      adapter.items = mutableList;
      adapter.itemCount = mutableList.size();
      adapter.notifyDataSetChanged();
      adapter.host.getBinding().recyclerView.setSelection(mutableList.size() - 1);
    }
    // Always returns UnitValue, including when the history is null.
    return UnitValue.INSTANCE;
  }
}
