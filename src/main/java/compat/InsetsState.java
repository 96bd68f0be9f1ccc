/*
 * Wraps either a platform ContentInfo.Builder or a built ContentInfo, told apart by kind, so both
 * can sit behind the builder and provider interfaces. The setters apply only while the payload is
 * a builder (kind 0). build turns that builder into a new kind 1 holder, and the getters read a
 * kind 1 payload. Calling the other group casts the payload to the wrong type and throws.
 */
package compat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import app.ui.anim.ContentInfoProvider;
import app.ui.anim.ContentPayload;
import app.ui.anim.NavigationHost;

/**
 * Holds a payload picked by kind: 7 keyboard content (an InputContent), 1 a platform ContentInfo,
 * 0 the ContentInfo.Builder (API 31 and up) that builds one.
 */
public final class InsetsState implements NavigationHost, ContentInfoProvider {
  public final int kind;
  public final Object payload;

  public InsetsState(int kind, Object payload) {
    this.kind = kind;
    this.payload = payload;
  }

  public InsetsState(ClipData clip, int source) {
    // Kind 0: a fresh builder for the clip and its source.
    this(0, new ContentInfo.Builder(clip, source));
  }

  @Override
  public void setLinkUri(Uri uri) {
    ((ContentInfo.Builder) payload).setLinkUri(uri);
  }

  @Override
  public ContentPayload build() {
    // Returns a new holder and leaves this builder usable.
    return new ContentPayload(new InsetsState(1, ((ContentInfo.Builder) payload).build()));
  }

  @Override
  public void setExtras(Bundle bundle) {
    ((ContentInfo.Builder) payload).setExtras(bundle);
  }

  @Override
  public void setFlags(int flags) {
    ((ContentInfo.Builder) payload).setFlags(flags);
  }

  @Override
  public ClipData getClipData() {
    // Clip, source and flags all come from the wrapped ContentInfo.
    return getContentInfo().getClip();
  }

  @Override
  public int getSource() {
    return getContentInfo().getSource();
  }

  @Override
  public ContentInfo getContentInfo() {
    return (ContentInfo) payload;
  }

  @Override
  public int getFlags() {
    return getContentInfo().getFlags();
  }
}
