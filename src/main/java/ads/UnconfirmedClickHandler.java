/*
 * Counts an unconfirmed click on a native ad as a click for the NativeAdProvider that owns the
 * loading listener, using the same AdManager.recordClick as confirmed clicks. A cancelled
 * unconfirmed click changes nothing.
 */
package ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class UnconfirmedClickHandler implements NativeAd.UnconfirmedClickListener {
    public final NativeAdLoadedListener owner;

    @Override // com.google.android.gms.ads.nativead.NativeAd.UnconfirmedClickListener
    public final void onUnconfirmedClickReceived(String s) {
        NativeAdLoadedListener listener = owner;
        AdManager.recordClick(listener.owner);
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.UnconfirmedClickListener
    public final void onUnconfirmedClickCancelled() {
    }

    public UnconfirmedClickHandler(NativeAdLoadedListener owner) {
        this.owner = owner;
    }
}
