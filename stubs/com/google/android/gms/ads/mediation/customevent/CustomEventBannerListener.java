// Stand-in for the Mobile Ads custom-event banner listener (ads SDK not served): no fill, never called.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener extends CustomEventListener {
    void onAdLoaded(View view);
}
