/* Stand-in for ExoPlayer's RTSP module internals (package-private there; the module is not in the build). */
package m7;

/** An RTP data loadable. */
public class l_2 {
    public String c;
    public com.google.android.exoplayer2.source.rtsp.f_2 d;
}
