// Stand-in for the Mobile Ads custom-event listener base (ads SDK not served): no fill, never called.
package com.google.android.gms.ads.mediation.customevent;

import com.google.android.gms.ads.AdError;

public interface CustomEventListener {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int error);

    void onAdFailedToLoad(AdError error);

    void onAdLeftApplication();

    void onAdOpened();
}
