/* Stand-in for the ExoPlayer copy bundled in the AppLovin SDK (not served here); only what the files name. */
package com.applovin.exoplayer2.e;

public class p_2 {
    public long a(long timeUs) {
        return timeUs;
    }
}
