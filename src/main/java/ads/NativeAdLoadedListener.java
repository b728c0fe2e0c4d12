/*
 * Accepts a loaded native ad for its owner provider and destroys any different ad the owner held
 * before. It then stamps the load time, notifies the callback, cancels the timeout and attaches an
 * unconfirmed-click handler.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdProvider owner;

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdProvider provider = owner;
        // An ad missing its headline, body or call to action is dropped without notifying anyone
        // or cancelling the timeout.
        if (nativeAd.getHeadline() == null || nativeAd.getBody() == null || nativeAd.getCallToAction() == null) {
            return;
        }
        Log.e("ADMOB_ENGINE", "ad title is: " + ((Object) nativeAd.getHeadline()));
        if (provider.nativeAd != null && provider.nativeAd != nativeAd) {
            provider.nativeAd.destroy();
        }
        provider.nativeAd = nativeAd;
        provider.lastLoadTime = System.currentTimeMillis();
        if (provider.adCallback != null) {
            provider.adCallback.onAdLoaded(provider);
        }
        provider.cancelTimeout();
        nativeAd.setUnconfirmedClickListener(new UnconfirmedClickHandler(this));
    }

    public NativeAdLoadedListener(NativeAdProvider owner) {
        this.owner = owner;
    }
}
