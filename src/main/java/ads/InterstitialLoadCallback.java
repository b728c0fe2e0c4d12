/*
 * Receives the outcome of one interstitial load for its parent provider. On success it stores the
 * ad, stamps lastLoadTime, notifies the callback and cancels the timeout. On failure it notifies
 * the callback, cancels the timeout and reports the parent's key through getKey, so each variant
 * reports under its own key.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdProvider parent;

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        super.onAdLoaded(ad);
        InterstitialAdProvider provider = parent;
        provider.interstitialAd = ad;
        provider.lastLoadTime = System.currentTimeMillis();
        if (provider.adCallback != null) {
            provider.adCallback.onAdLoaded(provider);
        }
        provider.cancelTimeout();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        InterstitialAdProvider provider = parent;
        if (provider.adCallback != null) {
            adError.getCode();
            provider.adCallback.onAdFailed();
        }
        provider.cancelTimeout();
        String key = provider.getKey();
        AdManager.postAdTestFail(key);
    }

    public InterstitialLoadCallback(InterstitialAdProvider parent) {
        this.parent = parent;
    }
}
