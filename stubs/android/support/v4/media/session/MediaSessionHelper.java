// Stand-in for the ads SDK's screen hook that the files screen registers with (ads SDK not served): no fill, keeps nothing.
package android.support.v4.media.session;

import android.app.Activity;

public final class MediaSessionHelper {
    public static void registerSession(Activity activity) {
    }
}
