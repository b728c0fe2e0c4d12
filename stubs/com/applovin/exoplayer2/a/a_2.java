// Stand-in for the ExoPlayer copy inside the AppLovin SDK (R8 names); nothing here reaches it.
package com.applovin.exoplayer2.a;

import java.io.IOException;

public class a_2 {
    public static void l(b_2.a_2 eventTime, int width, int height, b_2 listener) {
    }

    public static void m(b_2.a_2 eventTime, com.applovin.exoplayer2.h.j_2 loadInfo, com.applovin.exoplayer2.h.m_2 mediaData, IOException error, boolean canceled, b_2 listener) {
    }

    public static void x(a_2 collector) {
    }
}
