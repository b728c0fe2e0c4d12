// Stand-in for the Mobile Ads custom-event adapter (ads SDK not served): no fill, holds the loaded view only.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

public final class CustomEventAdapter {
    public View a;
}
