/*
 * Delivers a PlaybackException to AnalyticsListener listeners: kind 0 calls onPlayerError and any
 * other kind calls onPlayerErrorChanged with the same event time and exception.
 */
package app.events;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerErrorEvent implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final PlaybackException exception;

    public PlayerErrorEvent(AnalyticsListener.EventTime eventTime, PlaybackException playbackException, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.exception = playbackException;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Any nonzero kind, negatives included, is treated as an error change.
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) obj).onPlayerError(this.eventTime, this.exception);
                return;
            default:
                ((AnalyticsListener) obj).onPlayerErrorChanged(this.eventTime, this.exception);
                return;
        }
    }
}
