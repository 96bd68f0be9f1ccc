/*
 * Text field that wraps the keyboard's input connection in an adapter tied to this view, so
 * committed content passes through that adapter.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import app.input.CallbackAdapter;
import app.input.InputConnectionAdapter;

/**
 * A text field that takes content committed by the keyboard, such as images, through its content
 * receiver.
 */
public final class EditorView extends EditText {
  /**
   * The two-argument constructor lets the view be inflated from a layout.
   */
  public EditorView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
    // The adapter receives the default EditText connection together with a callback that wraps
    // this view.
    return new InputConnectionAdapter(super.onCreateInputConnection(outAttrs), new CallbackAdapter(0, this));
  }
}
