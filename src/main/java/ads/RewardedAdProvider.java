/*
 * Loads and shows a Google Mobile Ads rewarded ad. load records the callback and requests an ad
 * through RewardedLoadCallback, which stores it, attaches a FullScreenCallback and reports back.
 * load also creates a fresh AdHost as the reward listener, and show hands that listener to the ad.
 */
package ads;

import app.events.AdLoadCallback;
import callbacks.AdHost;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class RewardedAdProvider extends AbstractAdProvider {
    public RewardedAd rewardedAd;
    public AdHost rewardListener;

    @Override
    public final int getType() {
        return 2;
    }

    @Override
    public final String getKey() {
        return "adm_reward";
    }

    @Override
    public final void onLoadFailed() {
        if (adCallback != null) adCallback.onAdFailed();
    }

    @Override
    public final void show(Activity activity, String tag) {
        // Before any successful load, nothing is shown and showCount stays the same.
        if (rewardedAd != null) {
            ++showCount;
            rewardedAd.show(activity, rewardListener);
        }
    }

    public RewardedAdProvider(String unitId, String placement) {
        super(unitId, placement);

    }

    @Override
    public final void load(Context context, AdLoadCallback callback) {
        long currTime = System.currentTimeMillis();
        adCallback = callback;

        FullScreenCallback event = new FullScreenCallback();
        // Loads with AdManager.appContext2 rather than the passed context, so that field must be
        // set beforehand.
        Context appCtx = AdManager.appContext2;
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(appCtx, unitId, adRequest,
                new RewardedLoadCallback(this, event));
        // Replaced on every load, so show always passes the listener from the latest load.
        rewardListener = new AdHost(this, 5);
        scheduleTimeout();
    }
}
