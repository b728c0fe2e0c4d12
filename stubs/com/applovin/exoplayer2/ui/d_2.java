// Stand-in for the ExoPlayer copy inside the AppLovin SDK (R8 names); nothing here reaches it.
package com.applovin.exoplayer2.ui;

public class d_2 {
    public static void b(d_2 timeBar) {
    }
}
