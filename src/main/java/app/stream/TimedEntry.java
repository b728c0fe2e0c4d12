/*
 * Orders entries by timeUs alone through Util.compareLong; durationUs and order take no part, so
 * two entries with equal times compare as equal.
 */
package app.stream;

import com.google.android.exoplayer2.util.Util;

public final class TimedEntry implements Comparable {
    public long durationUs;
    public int order;
    public long timeUs;

    public TimedEntry(long timeUs, long durationUs) {
        this.timeUs = timeUs;
        this.durationUs = durationUs;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        return Util.compareLong(this.timeUs, ((TimedEntry) other).timeUs);
    }
}
