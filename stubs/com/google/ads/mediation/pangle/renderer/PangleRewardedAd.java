// Stand-in for the Pangle mediation adapter's rewarded ad (adapter not served): no fill, callback stays null.
package com.google.ads.mediation.pangle.renderer;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

public class PangleRewardedAd {
    public MediationRewardedAdCallback f;
}
