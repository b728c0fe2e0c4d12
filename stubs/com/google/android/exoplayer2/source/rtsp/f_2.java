/* Stand-in for ExoPlayer's RTSP module internals (package-private there; the module is not in the build). */
package com.google.android.exoplayer2.source.rtsp;

/** A media period's RTSP loader state. */
public class f_2 {
    public c_2 f;
    public boolean x;

    public void m() {
    }
}
