// Stand-in for the ads hook the browser calls on resume (ads SDK not served): no fill, nothing shown.
package android.support.v4.media.session;

import android.app.Activity;

public final class g_2 {
    public static void O(Activity activity) {
    }

    /** The preload observer slot read by MultiTypeAdapter.initCache; never set. */
    public static observer.PreloadObserver c;
}
