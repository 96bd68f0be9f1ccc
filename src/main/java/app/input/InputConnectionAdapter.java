/*
 * Wraps a keyboard input connection so that committed rich content goes to a CallbackAdapter
 * first, and falls back to the wrapped connection only when the adapter returns false.
 */
package app.input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import compat.InsetsState;

public final class InputConnectionAdapter extends InputConnectionWrapper {
  public final CallbackAdapter adapter;

  public InputConnectionAdapter(InputConnection inputConnection, CallbackAdapter adapter) {
    // mutable is false, so setTarget cannot later swap the wrapped connection.
    super(inputConnection, false);
    this.adapter = adapter;
  }

  @Override
  public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
    InsetsState callback = null;
    // For null info or below SDK 25, the adapter receives null.
    if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
      callback = new InsetsState(7, new InputContentWrapper(inputContentInfo));
    }
    return adapter.commitInputContent(callback, flags, opts)
        || super.commitContent(inputContentInfo, flags, opts);
  }
}
