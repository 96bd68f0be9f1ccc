/*
 * List adapter that draws each TimelineItem as a padded TextView. The item list and its count are
 * public fields that callers replace.
 */
package timeline;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chaidarun.chronofile.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the timeline's items in the host's list, one text row each.
 */
public final class TimelineAdapter extends BaseAdapter {
  public final MainActivity host;
  public List items = new ArrayList<>();
  /**
   * getCount reports this value rather than the list's size, so it must stay within the list's
   * length whenever items changes.
   */
  public int itemCount;

  public TimelineAdapter(MainActivity host) {
    this.host = host;
  }

  @Override
  public int getCount() {
    return itemCount;
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so ids are not stable across changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Recycled rows are reused. Every row made here is a TextView, so the cast holds.
    TextView row = convertView != null ? (TextView) convertView : new TextView(host);
    row.setText(((TimelineItem) items.get(position)).getText());
    // Padding is in pixels.
    row.setPadding(24, 8, 24, 8);
    return row;
  }
}
