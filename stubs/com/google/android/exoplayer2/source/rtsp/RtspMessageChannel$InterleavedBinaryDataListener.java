/* Stand-in for ExoPlayer's RTSP module internals (package-private there; the module is not in the build). */
package com.google.android.exoplayer2.source.rtsp;

public interface RtspMessageChannel$InterleavedBinaryDataListener {
}
