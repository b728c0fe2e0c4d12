// Stand-in for the ExoPlayer copy inside the AppLovin SDK (R8 names); nothing here reaches it.
package com.applovin.exoplayer2.l;

public final class p_2 {
    public interface a_2 {
        void invoke(Object listener);
    }
}
