/*
 * Delivers a load lifecycle callback to AnalyticsListener listeners from one event time, load info
 * and media data: kind 0 reports completion, kind 1 a start, and any other value a cancellation.
 */
package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class LoadEventNotifier implements ListenerSet.Event {
    public final int kind;
    public final LoadEventInfo loadInfo;
    public final MediaLoadData mediaData;
    public final AnalyticsListener.EventTime eventTime;

    /**
     * kind comes last, after the three payload values.
     */
    public LoadEventNotifier(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.loadInfo = loadEventInfo;
        this.mediaData = mediaLoadData;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Each branch passes the same three stored values, so one instance serves every listener
        // in the set.
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) obj).onLoadCompleted(this.eventTime, this.loadInfo, this.mediaData);
                return;
            case 1:
                ((AnalyticsListener) obj).onLoadStarted(this.eventTime, this.loadInfo, this.mediaData);
                return;
            default:
                ((AnalyticsListener) obj).onLoadCanceled(this.eventTime, this.loadInfo, this.mediaData);
                return;
        }
    }
}
