/*
 * Relays Google Mobile Ads listener events to one of two owners, chosen by the constructor: kind 0
 * wraps a NativeAdProvider and kind 1 wraps a zzdwp. For the provider, clicks are recorded through
 * AdManager. On load failure the provider's callback is notified, its timeout is cancelled and its
 * key is reported to AdManager.postAdTestFail. For zzdwp, only load failures are forwarded.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.zzdwp;

import java.util.Objects;

public final class AdEventListener extends AdListener {
    public final int kind;
    public final Object target;

    public AdEventListener(NativeAdProvider provider) {
        super();
        kind = 0;
        target = provider;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // Clicks are counted only for kind 0.
        switch (kind) {
            case 0:
                NativeAdProvider provider = (NativeAdProvider) target;
                AdManager.recordClick(provider);
                return;

            default:
                return;
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    public AdEventListener(zzdwp loader) {
        super();
        kind = 1;
        Objects.requireNonNull(loader);
        target = loader;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        switch (kind) {
            case 0:
                super.onAdFailedToLoad(adError);
                NativeAdProvider provider = (NativeAdProvider) target;
                if (provider.adCallback != null) {
                    adError.getCode();
                    provider.adCallback.onAdFailed();
                }
                provider.cancelTimeout();
                String key = provider.getKey();
                AdManager.postAdTestFail(key);
                return;

            default:
                // Kind 1 skips the superclass call and passes the result of zzdwp.n for the error
                // to the owner's k.
                String s = zzdwp.n(adError);
                ((zzdwp) target).k(s);
                return;
        }
    }
}
