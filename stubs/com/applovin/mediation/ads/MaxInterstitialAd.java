// Stand-in for the AppLovin SDK: the served com.applovin:applovin-sdk contacts AppLovin's servers when it
// starts (no run here may reach a real host) and needs the unserved play-services-ads-identifier.
// Every load answers no fill.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public final class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(adUnitId, MaxError.NO_FILL));
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(String placement) {
    }
}
