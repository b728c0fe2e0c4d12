// Stand-in for the Google Mobile Ads SDK (play-services-ads-lite here is an empty shell over the unserved
// play-services-ads-api; the served 19.0.1 predates this API): every load answers no fill.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A plain frame holding the ad's own views. */
public final class NativeAdView extends FrameLayout {
    private View iconView;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setCallToActionView(View view) {
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setMediaView(MediaView view) {
    }

    public void setImageView(View view) {
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setNativeAd(NativeAd ad) {
    }

    /** The remote delegate the media-content listener forwards to; none without the SDK. */
    public com.google.android.gms.internal.ads.zzbga d;
}
