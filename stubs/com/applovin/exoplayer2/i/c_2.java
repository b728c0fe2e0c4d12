/* Stand-in for the ExoPlayer copy bundled in the AppLovin SDK (not served here); only what the files name. */
package com.applovin.exoplayer2.i;

public class c_2 {
    public static void a(c_2 decoder, k_2 buffer) {
    }
}
