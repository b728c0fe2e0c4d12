/*
 * Holds an event time, a boolean and an int for three AnalyticsListener callbacks: kind 0 a
 * combined player state, kind 1 a play-when-ready change, any other kind a device volume change.
 * The second constructor fixes kind at 2 and takes the int before the boolean, matching
 * onDeviceVolumeChanged.
 */
package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerStateEvent implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final int playbackState;
    public final boolean playWhenReady;

    public PlayerStateEvent(AnalyticsListener.EventTime eventTime, boolean z, int i, int i2) {
        this.kind = i2;
        this.eventTime = eventTime;
        this.playWhenReady = z;
        this.playbackState = i;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) obj).onPlayerStateChanged(this.eventTime, this.playWhenReady, this.playbackState);
                return;
            // For kind 1 the int is passed in the position where onPlayWhenReadyChanged takes its
            // reason.
            case 1:
                ((AnalyticsListener) obj).onPlayWhenReadyChanged(this.eventTime, this.playWhenReady, this.playbackState);
                return;
            // Here playbackState carries the volume and playWhenReady the muted flag, passed in
            // the swapped order this callback takes.
            default:
                ((AnalyticsListener) obj).onDeviceVolumeChanged(this.eventTime, this.playbackState, this.playWhenReady);
                return;
        }
    }

    public PlayerStateEvent(AnalyticsListener.EventTime eventTime, int i, boolean z) {
        this.kind = 2;
        this.eventTime = eventTime;
        this.playbackState = i;
        this.playWhenReady = z;
    }
}
