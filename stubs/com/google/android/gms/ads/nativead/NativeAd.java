// Stand-in for the Google Mobile Ads SDK (play-services-ads-lite here is an empty shell over the unserved
// play-services-ads-api; the served 19.0.1 predates this API): every load answers no fill.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.MediaContent;

import java.util.List;

/** Never built here: loads answer no fill, so no native ad exists. */
public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract List<Image> getImages();

    public abstract MediaContent getMediaContent();

    public abstract void setUnconfirmedClickListener(UnconfirmedClickListener listener);

    public abstract void destroy();

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public interface UnconfirmedClickListener {
        void onUnconfirmedClickReceived(String assetName);

        void onUnconfirmedClickCancelled();
    }
}
