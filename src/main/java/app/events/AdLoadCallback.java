package app.events;

import ads.AbstractAdProvider;
import ads.AdManager;

import android.content.Context;

/**
 * The result of one slot's load in an AdManager waterfall: a loaded ad is kept in activeAds under
 * its unit id and the slot's in-flight bit cleared; a failure marks the slot failed, which may
 * start the next slot.
 */
public final class AdLoadCallback {
    public final AdManager manager;
    public final Context context;
    public final int index;

    public AdLoadCallback(AdManager manager, Context context, int index) {
        this.manager = manager;
        this.context = context;
        this.index = index;
    }

    public void onAdLoaded(AbstractAdProvider ad) {
        manager.activeAds.put(ad.unitId, ad);
        manager.loadedMask &= ~(1 << index);
    }

    public void onAdFailed() {
        manager.markSlotFailed(context, index);
    }
}
