// Stand-in for the Google Mobile Ads mediation adapter type (ads: no fill).
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
}
