/*
 * Wraps an AppLovin MAX native ad as a provider for AdManager. load creates the MAX loader once
 * per instance, attaches a fresh NativeAdListener that stores the loaded ad and view on this
 * object, and starts the base-class timeout. createView later renders the stored ad into a new
 * view built from the caller's layout ids. Both steps need an Activity context.
 */
package ads;

import adview.AdViewConfig;
import app.events.AdLoadCallback;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

public final class LovinNativeAd extends AbstractAdProvider implements MaxAdRevenueListener {
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd maxAd;
    public MaxNativeAdView nativeAdView;

    public LovinNativeAd(String unitId, String placement) {
        super(unitId, placement);
    }

    @Override
    public final int getType() {
        // Returns the network type of the mediated ad that was served, or 6 before any ad has
        // loaded.
        MaxAd maxAd = this.maxAd;
        return maxAd != null ? AdManager.networkTypeOf(maxAd.getNetworkName()) : 6;
    }

    @Override
    public final String getKey() {
        return "lovin_media";
    }

    @Override
    public final View createView(Context context, AdViewConfig adViewConfig) {
        // With a non-Activity context no view is built, and the view kept from the last load,
        // which may be null, is returned.
        if (context instanceof Activity) {
            MaxNativeAdLoader maxNativeAdLoader = this.nativeAdLoader;
            Activity activity = (Activity) context;
            AdViewConfig adViewConfig2 = (AdViewConfig) AdManager.slotConfigs.get(this.placement);
            this.nativeAdView = new MaxNativeAdView(null, new MaxNativeAdViewBinder.Builder(adViewConfig.layoutId).setTitleTextViewId(adViewConfig.titleId).setBodyTextViewId(adViewConfig.subtitleId).setIconImageViewId(adViewConfig.iconId).setMediaContentViewGroupId(adViewConfig.coverLayoutId).setOptionsContentViewGroupId(adViewConfig.adChoicesContainerId).setCallToActionButtonId(adViewConfig.ctaButtonId).build(), activity);
            // Rendering reuses the loader created in load, so load must run first.
            maxNativeAdLoader.render(this.nativeAdView, this.maxAd);
            try {
                // The call-to-action is shown and the placeholder is hidden but keeps its space. A
                // missing view id throws and is ignored.
                this.nativeAdView.findViewById(adViewConfig.ctaButtonId).setVisibility(0);
                this.nativeAdView.findViewById(adViewConfig.placeholderViewId).setVisibility(4);
            } catch (Exception e) {
            }
        }
        return this.nativeAdView;
    }

    @Override
    public final void load(Context context, AdLoadCallback adLoadCallback) {
        this.adCallback = adLoadCallback;
        // Fails at once without an Activity, because the MAX loader below is created from one.
        if (!(context instanceof Activity)) {
            adLoadCallback.onAdFailed();
            return;
        }
        if (this.nativeAdLoader == null) {
            this.nativeAdLoader = new MaxNativeAdLoader(this.unitId, (Activity) context);
        }
        // The listener is replaced on each load so results reach this provider and the callback
        // just stored.
        this.nativeAdLoader.setNativeAdListener(new NativeAdListener(this));
        this.nativeAdLoader.loadAd();
        scheduleTimeout();
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
    }
}
