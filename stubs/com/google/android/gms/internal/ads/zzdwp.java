// Stand-in for an internal of the Google Mobile Ads SDK (not served) that the merged listeners
// AdEventListener / RewardedLoadCallback serve in their SDK-side kind 1; nothing builds it here.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class zzdwp {
    public static String n(AdError error) {
        return error.getMessage();
    }

    public void k(String error) {
    }

    public void zzf(String id, RewardedAd ad) {
    }
}
