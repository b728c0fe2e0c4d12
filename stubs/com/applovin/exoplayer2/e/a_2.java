/* Stand-in for the ExoPlayer copy bundled in the AppLovin SDK (not served here); only what the files name. */
package com.applovin.exoplayer2.e;

/** The binary-search seeker. */
public class a_2 {
    public interface d_2 {
        long timeUsToTargetTime(long timeUs);
    }
}
