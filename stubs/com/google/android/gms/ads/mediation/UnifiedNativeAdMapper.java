// Stand-in for the Mobile Ads mediation native-ad mapper (ads SDK not served): no fill, never built.
package com.google.android.gms.ads.mediation;

public class UnifiedNativeAdMapper {
}
