/*
 * Exposes the clip data, source, flags and platform ContentInfo of received content.
 */
package app.ui.anim;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoProvider {

    ClipData getClipData();

    int getSource();

    ContentInfo getContentInfo();

    int getFlags();
}
