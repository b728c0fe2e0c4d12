/*
 * Carries an EventTime and one int for AnalyticsListener listeners, with kind choosing the
 * two-argument callback: audio session id, playback state, repeat mode, suppression reason or
 * timeline change reason.
 */
package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class IntValueEvent implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final int value;

    /**
     * value comes before kind in the parameters, so new IntValueEvent(t, 3, 1) reports playback
     * state 3.
     */
    public IntValueEvent(AnalyticsListener.EventTime eventTime, int i, int i2) {
        this.kind = i2;
        this.eventTime = eventTime;
        this.value = i;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) obj).onAudioSessionIdChanged(this.eventTime, this.value);
                return;
            case 1:
                ((AnalyticsListener) obj).onPlaybackStateChanged(this.eventTime, this.value);
                return;
            case 2:
                ((AnalyticsListener) obj).onRepeatModeChanged(this.eventTime, this.value);
                return;
            case 3:
                ((AnalyticsListener) obj).onPlaybackSuppressionReasonChanged(this.eventTime, this.value);
                return;
            case 4:
                ((AnalyticsListener) obj).onTimelineChanged(this.eventTime, this.value);
                return;
            default:
                // Any kind outside 0 to 4 calls the one-argument onDrmSessionAcquired and then the
                // overload taking the value, so listeners overriding either form are reached.
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                AnalyticsListener.EventTime eventTime = this.eventTime;
                analyticsListener.onDrmSessionAcquired(eventTime);
                analyticsListener.onDrmSessionAcquired(eventTime, this.value);
                return;
        }
    }
}
