/*
 * Delivers one stored event to a listener when run, with bytesTransferred choosing which call is
 * made and the other three values passed as its arguments. Case 0 reports a bandwidth sample, case
 * 1 reports an audio underrun, and any other selector goes to the static c on a_2.
 */
package app.stream;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.util.Util;

public final class DispatchRunnable implements Runnable {
    public final int bytesTransferred;
    public final Object listener;
    /**
     * Passed as the first, int argument in every branch, followed by the two long values in the
     * order they were given.
     */
    public final int onInitialized;
    public final long sampleEndUs;
    public final long sampleStartUs;

    public DispatchRunnable(Object listener, int onInitialized, long sampleStartUs, long sampleEndUs, int bytesTransferred) {
        this.bytesTransferred = bytesTransferred;
        this.listener = listener;
        this.onInitialized = onInitialized;
        this.sampleStartUs = sampleStartUs;
        this.sampleEndUs = sampleEndUs;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every value is fixed at construction, so running the same instance twice delivers the
        // same event twice.
        switch (this.bytesTransferred) {
            case 0:
                // The dispatcher's listener holders are private in the library, so the listener itself is held.
                ((BandwidthMeter.EventListener) this.listener).onBandwidthSample(this.onInitialized, this.sampleStartUs, this.sampleEndUs);
                return;
            case 1:
                // castNonNull does no check, so a null listener fails here with NullPointerException.
                Util.castNonNull((AudioRendererEventListener) this.listener).onAudioUnderrun(this.onInitialized, this.sampleStartUs, this.sampleEndUs);
                return;
            default:
                com.applovin.exoplayer2.b.g_2.a_2.c((com.applovin.exoplayer2.b.g_2.a_2) this.listener, this.onInitialized, this.sampleStartUs, this.sampleEndUs);
                return;
        }
    }
}
