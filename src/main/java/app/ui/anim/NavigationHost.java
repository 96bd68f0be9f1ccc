package app.ui.anim;

import android.net.Uri;
import android.os.Bundle;

/**
 * Host that opens URIs, exposes its current route, restores saved state and selects tabs.
 */
public interface NavigationHost {

    void openUri(Uri uri);

    ContentPayload getRoute();

    void restoreState(Bundle bundle);

    void selectTab(int value);
}
