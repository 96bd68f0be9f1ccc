package app.ui.anim;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builder of received content: sets its link URI, extras and flags, then builds the payload.
 */
public interface NavigationHost {

    void setLinkUri(Uri uri);

    ContentPayload build();

    void setExtras(Bundle bundle);

    void setFlags(int flags);
}
