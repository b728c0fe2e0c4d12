/* Stand-in for ExoPlayer's RTSP module internals (package-private there; the module is not in the build). */
package m7;

/** An RTP data channel. */
public interface c_2 {
    com.google.android.exoplayer2.source.rtsp.RtspMessageChannel$InterleavedBinaryDataListener c();

    int getLocalPort();
}
