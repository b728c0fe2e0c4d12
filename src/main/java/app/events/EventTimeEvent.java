/*
 * Wraps one AnalyticsListener.EventTime as a ListenerSet.Event whose kind picks the one-argument
 * callback invoke delivers: seek started, DRM keys loaded, DRM session released, keys restored or
 * player released. One instance can go to every listener in a set, since invoke only reads final
 * fields.
 */
package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class EventTimeEvent implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;

    public EventTimeEvent(AnalyticsListener.EventTime eventTime, int i) {
        this.kind = i;
        this.eventTime = eventTime;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Kinds 0 to 4 have their own callback; any other value, negatives included, reaches
        // onDrmKeysRemoved.
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) obj).onSeekStarted(this.eventTime);
                return;
            case 1:
                ((AnalyticsListener) obj).onDrmKeysLoaded(this.eventTime);
                return;
            case 2:
                ((AnalyticsListener) obj).onDrmSessionReleased(this.eventTime);
                return;
            case 3:
                ((AnalyticsListener) obj).onDrmKeysRestored(this.eventTime);
                return;
            case 4:
                ((AnalyticsListener) obj).onPlayerReleased(this.eventTime);
                return;
            default:
                ((AnalyticsListener) obj).onDrmKeysRemoved(this.eventTime);
                return;
        }
    }
}
