/*
 * Delivers a MediaLoadData with its event time to AnalyticsListener listeners: kind 0 reports a
 * downstream format change and any other kind an upstream discard.
 */
package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MediaLoadEvent implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaLoadData mediaLoadData;

    public MediaLoadEvent(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.mediaLoadData = mediaLoadData;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Any nonzero kind, negatives included, goes to onUpstreamDiscarded.
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) obj).onDownstreamFormatChanged(this.eventTime, this.mediaLoadData);
                return;
            default:
                ((AnalyticsListener) obj).onUpstreamDiscarded(this.eventTime, this.mediaLoadData);
                return;
        }
    }
}
