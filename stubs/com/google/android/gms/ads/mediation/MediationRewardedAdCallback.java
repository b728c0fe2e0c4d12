// Stand-in for the Mobile Ads mediation rewarded callback (ads SDK not served): no fill, never called.
package com.google.android.gms.ads.mediation;

public interface MediationRewardedAdCallback {
    void onAdOpened();

    void reportAdImpression();

    void reportAdClicked();

    void onAdClosed();

    void onUserEarnedReward();
}
