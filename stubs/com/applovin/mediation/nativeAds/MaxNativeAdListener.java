// Stand-in for the AppLovin SDK: the served com.applovin:applovin-sdk contacts AppLovin's servers when it
// starts (no run here may reach a real host) and needs the unserved play-services-ads-identifier.
// Every load answers no fill.
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public abstract class MaxNativeAdListener {
    public void onNativeAdLoaded(MaxNativeAdView view, MaxAd ad) {
    }

    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
    }

    public void onNativeAdClicked(MaxAd ad) {
    }
}
