/*
 * Collects clip, source, flags, link and extras in plain fields on devices without the platform
 * builder. build wraps this same object, so later setter calls change a payload that was already
 * built.
 */
package view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import app.ui.anim.ContentInfoProvider;
import app.ui.anim.ContentPayload;
import app.ui.anim.NavigationHost;

/**
 * Builds received content below API 31, where the platform has no ContentInfo.
 */
public final class ContentBuilderImpl implements NavigationHost, ContentInfoProvider {
  /**
   * Clip and source have no setters and are set directly on the fields.
   */
  public ClipData clip;
  public int source;
  public int flags;
  public Uri linkUri;
  public Bundle extras;

  @Override
  public void setLinkUri(Uri uri) {
    linkUri = uri;
  }

  @Override
  public ContentPayload build() {
    return new ContentPayload(this);
  }

  @Override
  public void setExtras(Bundle bundle) {
    extras = bundle;
  }

  @Override
  public void setFlags(int flags) {
    this.flags = flags;
  }

  @Override
  public ClipData getClipData() {
    return clip;
  }

  @Override
  public int getSource() {
    return source;
  }

  @Override
  public ContentInfo getContentInfo() {
    // There is no platform ContentInfo here, so this is always null.
    return null;
  }

  @Override
  public int getFlags() {
    return flags;
  }
}
