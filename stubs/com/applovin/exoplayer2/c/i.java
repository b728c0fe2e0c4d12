/* Stand-in for the ExoPlayer copy bundled in the AppLovin SDK (not served here); only what the files name. */
package com.applovin.exoplayer2.c;

/** A decoder output buffer. */
public class i {
    public interface a_2 {
        void releaseOutputBuffer(i buffer);
    }
}
