/* Stand-in for Google Mobile Ads internals (the SDK is a stand-in here: no fill). */
package loaders;

import android.content.Context;

/** Loads an ad-debug token in the background; here it does nothing. */
public class LoadTask {
    public LoadTask(com.google.android.gms.ads.internal.util.client.zzf provider, Context context, String token) {
    }

    public void start() {
    }
}
