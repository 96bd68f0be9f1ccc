/*
 * Inflates the main layout and looks up its views once, exposing them as final fields for the
 * activity.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.chaidarun.chronofile.R;

import widget.EditorView;

/**
 * The views of the main screen's layout.
 */
public final class ActivityMainBinding {
  public final View root;
  public final EditText search;
  public final ListView recyclerView;
  public final EditorView activity;
  public final EditText note;
  public final Button record;
  public final Button graph;
  public final Button config;

  private ActivityMainBinding(View root) {
    this.root = root;
    search = root.findViewById(R.id.search);
    // The timeline list is a ListView found under the id timeline and exposed as recyclerView.
    recyclerView = root.findViewById(R.id.timeline);
    activity = root.findViewById(R.id.activity);
    note = root.findViewById(R.id.note);
    record = root.findViewById(R.id.record);
    graph = root.findViewById(R.id.graph);
    config = root.findViewById(R.id.config);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent. The caller attaches the root with setContentView.
    return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null));
  }
}
