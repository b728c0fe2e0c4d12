/*
 * Returns Long.MIN_VALUE + 1 for any bandwidth meter, without reading it.
 */
package app.stream;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public abstract class TimeUnsetUtil {
    public static long unsetTime(BandwidthMeter bandwidthMeter) {
        return -9223372036854775807L;
    }
}
