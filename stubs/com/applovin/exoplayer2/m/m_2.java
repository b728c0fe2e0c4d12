/* Stand-in for the ExoPlayer copy bundled in the AppLovin SDK (not served here); only what the files name. */
package com.applovin.exoplayer2.m;

import android.view.Display;

/** The video frame release helper. */
public class m_2 {
    public long k;
    public long l;

    public static void a(m_2 helper, Display display) {
    }

    public static class b_2 {
        public interface a_2 {
            void onDefaultDisplayChanged(Display display);
        }
    }
}
