/*
 * Video lifecycle callbacks that do nothing when a native ad's video ends.
 */
package ads;

import com.google.android.gms.ads.VideoController;

public final class VideoEndListener extends VideoController.VideoLifecycleCallbacks {
    @Override
    public final void onVideoEnd() {
    }
}
