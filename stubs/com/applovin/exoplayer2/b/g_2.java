// Stand-in for the ExoPlayer copy inside the AppLovin SDK (R8 names); nothing here reaches it.
package com.applovin.exoplayer2.b;

public interface g_2 {
    final class a_2 {
        public static void c(a_2 dispatcher, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        }
    }
}
