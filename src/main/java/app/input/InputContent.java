/*
 * Abstracts committed content: its content and link Uris, its description, a permission request
 * and the wrapped object.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Content committed by a keyboard.
 */
public interface InputContent {
  void requestPermission();

  Uri getContentUri();

  ClipDescription getDescription();

  Uri getLinkUri();

  Object getWrapped();
}
