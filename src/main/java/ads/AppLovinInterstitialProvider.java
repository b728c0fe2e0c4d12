/*
 * Loads and shows an AppLovin MAX interstitial, acting as its own MaxAdListener. load needs an
 * Activity; the MaxInterstitialAd is built on the first load and reused, and each load arms the
 * timeout. onAdLoaded stores the MaxAd so getType can map its network name, then records the load
 * time, notifies the callback and cancels the timeout. onAdLoadFailed notifies the callback, logs
 * the error and cancels the timeout. show mutes the SDK when context is set and shows the ad only
 * if it is ready.
 */
package ads;

import app.events.AdLoadCallback;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

import java.util.Objects;

public final class AppLovinInterstitialProvider extends AbstractAdProvider implements MaxAdListener {
    public MaxInterstitialAd interstitial;
    public MaxAd maxAd;
    public Context context;

    @Override
    public final int getType() {
        // Before any ad has loaded, maxAd is null and the fixed value 6 is returned. After a load,
        // the value depends on which network served the ad.
        return maxAd != null
                ? AdManager.networkTypeOf(maxAd.getNetworkName()) : 6;
    }

    @Override
    public final String getKey() {
        return "lovin_media_interstitial";
    }

    @Override
    public void load(Context context, AdLoadCallback callback) {
        boolean nullActivity;
        String callbackText = String.valueOf(callback);
        if (!(context instanceof Activity)) {
            nullActivity = true;
        } else {
            nullActivity = false;
        }
        Log.e("fuseAdLoader", "load interstitialAd applovin:  "
                + callbackText + "  " + nullActivity + "   " + interstitial);
        this.adCallback = callback;
        // Without an Activity no request is made and failure is reported at once, so callback must
        // be non-null here. The timeout is not armed on this path.
        if (!(context instanceof Activity)) {
            callback.onAdFailed();
        } else {
            // Built once with this as its listener. Later loads reuse it, so the unit id and
            // Activity of the first load stay in effect.
            if (interstitial == null) {
                interstitial = new MaxInterstitialAd(unitId, (Activity) context);
                interstitial.setListener(this);
            }
            interstitial.loadAd();
            scheduleTimeout();
        }
    }

    @Override
    public final void onLoadFailed() {
        if (this.adCallback != null) this.adCallback.onAdFailed();
    }

    @Override
    public final void show(Activity activity, String ref) {
        // Counted even when the ad is not ready and nothing is shown.
        ++showCount;
        if (context != null) {
            AppLovinSdkSettings appLovinSdkSettings = AppLovinSdk
                    .getInstance(context).getSettings();
            appLovinSdkSettings.setMuted(true);
        }

        if (interstitial.isReady()) interstitial.showAd(ref);
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {

    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        // Kept so that getType can report the serving network.
        this.maxAd = maxAd;
        this.lastLoadTime = System.currentTimeMillis();
        if (this.adCallback != null) this.adCallback.onAdLoaded(this);

        this.lastLoadTime = System.currentTimeMillis();
        // Cancel the load timeout
        cancelTimeout();
        Log.e("fuseAdLoader", "load interstitialAd applovin loaded");
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        if (this.adCallback != null) {
            Objects.toString(error);
            this.adCallback.onAdFailed();
        }

        int loadCode = error.getCode();
        String appLoadFailInfo = "applovin postAdLoadFail:  ";
        String failTest = error.getMessage() + " " + loadCode;
        Log.e("fuseAdLoader", "load interstitialAd " + appLoadFailInfo + failTest);
        cancelTimeout();
        Log.e("fuseAdLoader", "load interstitialAd applovin loaded failed");
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
    }

    public AppLovinInterstitialProvider(String adUnitId, String placement) {
        super(adUnitId, placement);
    }
}
