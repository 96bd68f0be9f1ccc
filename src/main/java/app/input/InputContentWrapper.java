/*
 * Adapts a platform InputContentInfo to the InputContent interface, passing each getter and the
 * permission request on to it. getWrapped returns the platform object itself.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentWrapper implements InputContent {
  public final InputContentInfo info;

  /**
   * The argument must be an InputContentInfo, or the cast throws ClassCastException.
   */
  public InputContentWrapper(Object inputContentInfo) {
    info = (InputContentInfo) inputContentInfo;
  }

  @Override
  public final void requestPermission() {
    info.requestPermission();
  }

  @Override
  public final Uri getContentUri() {
    return info.getContentUri();
  }

  @Override
  public final ClipDescription getDescription() {
    return info.getDescription();
  }

  @Override
  public final Uri getLinkUri() {
    return info.getLinkUri();
  }

  @Override
  public final Object getWrapped() {
    return info;
  }

  /**
   * Builds a new InputContentInfo from the given URIs and description.
   */
  public InputContentWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
    info = new InputContentInfo(contentUri, description, linkUri);
  }
}
