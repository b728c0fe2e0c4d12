/*
 * Rewarded-ad load callback with two modes, picked by the constructor. Kind 0 serves a
 * RewardedAdProvider. On success it stores the ad, attaches the FullScreenContentCallback held in
 * extra, cancels the timeout, stamps the load time and notifies the callback; on failure it
 * notifies the callback and cancels the timeout. Kind 1 forwards both outcomes to a zzdwp owner,
 * with extra holding a String.
 */
package ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.internal.ads.zzdwp;

import java.util.Objects;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final int kind;
    public final Object owner;
    /**
     * Its type depends on kind: a FullScreenCallback for kind 0 and a String for kind 1. The casts
     * in both handlers rely on this pairing.
     */
    public final Object extra;

    @Override // com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
    public final void onAdLoaded(RewardedAd rewardedAd) {
        switch (kind) {
            case 0:
                RewardedAdProvider provider = (RewardedAdProvider) owner;
                provider.rewardedAd = rewardedAd;

                FullScreenContentCallback callback = (FullScreenContentCallback) extra;
                // The callback is attached before the provider's callback hears of the load, so it
                // is in place for any show triggered from there.
                provider.rewardedAd.setFullScreenContentCallback(callback);

                provider.cancelTimeout();
                provider.lastLoadTime = System.currentTimeMillis();
                if (provider.adCallback != null) {
                    provider.adCallback.onAdLoaded(provider);
                }
                return;

            default:
                String s = (String) extra;
                ((zzdwp) owner).zzf(s, rewardedAd);
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (kind) {
            case 0:
                super.onAdFailedToLoad(loadAdError);
                RewardedAdProvider provider = (RewardedAdProvider) owner;
                if (provider.adCallback != null) {
                    loadAdError.getCode();
                    provider.adCallback.onAdFailed();
                }
                // The timeout is cancelled on failure too. Unlike the native and interstitial
                // paths, no postAdTestFail report is made here.
                provider.cancelTimeout();
                String.valueOf(loadAdError.getCode());
                return;

            default:
                String s = zzdwp.n(loadAdError);
                ((zzdwp) owner).k(s);
                return;
        }
    }

    public RewardedLoadCallback(RewardedAdProvider owner, FullScreenCallback callback) {
        super();
        kind = 0;
        this.owner = owner;
        extra = callback;
    }

    public RewardedLoadCallback(zzdwp owner, String s) {
        super();
        kind = 1;
        extra = s;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }
}
