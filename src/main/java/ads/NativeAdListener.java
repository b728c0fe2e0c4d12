/*
 * Receives MAX native load results for one LovinNativeAd and copies them onto it. Success stores
 * the ad, view and load time, then reports the ad to the provider's current callback. Failure
 * reports to that same callback. Both paths cancel the provider's timeout after notifying.
 */
package ads;

import adview.AdViewConfig;
import app.events.AdLoadCallback;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public final class NativeAdListener extends MaxNativeAdListener {
    public final LovinNativeAd nativeAd;

    public NativeAdListener(LovinNativeAd lovinNativeAd) {
        this.nativeAd = lovinNativeAd;
    }

    @Override
    public final void onNativeAdClicked(MaxAd maxAd) {
    }

    @Override
    public final void onNativeAdLoadFailed(String str, MaxError maxError) {
        Integer num;
        String str2 = "null";
        if (maxError != null) {
            num = Integer.valueOf(maxError.getCode());
            str2 = maxError.getMessage();
        } else {
            num = null;
        }
        LovinNativeAd lovinNativeAd = this.nativeAd;
        new StringBuilder().append(str2).append(" ").append(num);
        AdLoadCallback adLoadCallback = lovinNativeAd.adCallback;
        if (adLoadCallback != null) {
            adLoadCallback.onAdFailed();
        }
        lovinNativeAd.cancelTimeout();
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        LovinNativeAd lovinNativeAd = this.nativeAd;
        MaxAd maxAd2 = lovinNativeAd.maxAd;
        if (maxAd2 != null) {
            // The previous ad is destroyed through the loader before it is replaced, so a reload
            // keeps only one live ad.
            lovinNativeAd.nativeAdLoader.destroy(maxAd2);
        }
        lovinNativeAd.maxAd = maxAd;
        lovinNativeAd.nativeAdView = maxNativeAdView;
        // AdManager compares this time with cacheSeconds to expire the cached ad.
        lovinNativeAd.lastLoadTime = System.currentTimeMillis();
        AdLoadCallback adLoadCallback = lovinNativeAd.adCallback;
        if (adLoadCallback != null) {
            adLoadCallback.onAdLoaded(lovinNativeAd);
        }
        lovinNativeAd.cancelTimeout();
        try {
            // A missing config or view id throws and is ignored. The placeholder is set to GONE
            // here, while createView only makes it invisible.
            AdViewConfig adViewConfig = (AdViewConfig) AdManager.slotConfigs.get(lovinNativeAd.placement);
            maxNativeAdView.findViewById(adViewConfig.ctaButtonId).setVisibility(0);
            maxNativeAdView.findViewById(adViewConfig.placeholderViewId).setVisibility(8);
        } catch (Exception e) {
        }
    }
}
