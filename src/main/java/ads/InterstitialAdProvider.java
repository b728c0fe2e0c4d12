/*
 * Google Mobile Ads interstitial provider. load sends a fresh request, and
 * InterstitialLoadCallback writes its outcome back into this object; show displays the stored ad.
 * Its timeout is 20 seconds instead of the base 15.
 */
package ads;

import app.events.AdLoadCallback;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialAdProvider extends AbstractAdProvider {
    public InterstitialAd interstitialAd;
    public final String adUnitId;

    @Override
    public final int getType() {
        return 2;
    }

    /**
     * Not final, so variant subclasses can report their own key.
     */
    @Override
    public String getKey() {
        return "ab_interstitial";
    }

    @Override
    public final void load(Context context, AdLoadCallback callback) {
        long currTime = System.currentTimeMillis();
        adCallback = callback;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialLoadCallback event = new InterstitialLoadCallback(this);
        InterstitialAd.load(context, adUnitId, adRequest, event);
        scheduleTimeout();
    }

    @Override
    public final void onLoadFailed() {
        if (adCallback != null) adCallback.onAdFailed();
    }

    @Override
    public final void show(Activity activity, String reason) {
        ++showCount;
        // interstitialAd is set only by a successful load, so show must follow one.
        interstitialAd.show(activity);
    }

    public InterstitialAdProvider(String unitId, String placement) {
        super(unitId, placement);
        this.adUnitId = unitId;
        timeoutMillis = 20 * 1000;
    }
}
