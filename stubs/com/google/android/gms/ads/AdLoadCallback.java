// Stand-in for the Google Mobile Ads SDK (play-services-ads-lite here is an empty shell over the unserved
// play-services-ads-api; the served 19.0.1 predates this API): every load answers no fill.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** Answers no fill on the main thread, as the SDK reports results. */
    public static void noFill(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
