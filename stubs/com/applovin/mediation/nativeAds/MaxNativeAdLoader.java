// Stand-in for the AppLovin SDK: the served com.applovin:applovin-sdk contacts AppLovin's servers when it
// starts (no run here may reach a real host) and needs the unserved play-services-ads-identifier.
// Every load answers no fill.
package com.applovin.mediation.nativeAds;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public final class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoadFailed(adUnitId, MaxError.NO_FILL));
    }

    public boolean render(MaxNativeAdView view, MaxAd ad) {
        return false;
    }

    public void destroy(MaxAd ad) {
    }
}
