/*
 * Packages one load error, with event time, load info, media data, the IOException and the
 * canceled flag, for delivery to listeners: kind 0 calls AnalyticsListener.onLoadError and any
 * other kind passes the same values to a_2.m with the listener. The first three fields are stored
 * as Object so one class fits both listener families; invoke casts them to what its branch
 * expects.
 */
package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

import java.io.IOException;

public final class LoadErrorEvent implements ListenerSet.Event, com.applovin.exoplayer2.l.p_2.a_2 {
    public final int kind;
    public final IOException error;
    public final Object eventTime;
    public final Object loadInfo;
    public final Object mediaData;
    public final boolean wasCanceled;

    /**
     * The constructor takes the payload first and kind last.
     */
    public LoadErrorEvent(Object obj, Object obj2, Object obj3, IOException iOException, boolean z, int i) {
        this.kind = i;
        this.eventTime = obj;
        this.loadInfo = obj2;
        this.mediaData = obj3;
        this.error = iOException;
        this.wasCanceled = z;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) obj).onLoadError((AnalyticsListener.EventTime) this.eventTime, (LoadEventInfo) this.loadInfo, (MediaLoadData) this.mediaData, this.error, this.wasCanceled);
                return;
            default:
                boolean z = this.wasCanceled;
                com.applovin.exoplayer2.a.a_2.m((com.applovin.exoplayer2.a.b_2.a_2) this.eventTime, (com.applovin.exoplayer2.h.j_2) this.loadInfo, (com.applovin.exoplayer2.h.m_2) this.mediaData, this.error, z, (com.applovin.exoplayer2.a.b_2) obj);
                return;
        }
    }
}
