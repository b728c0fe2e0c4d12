// Stand-in for ExoPlayer DRM session-manager internals (private in the library, R8 names).
package com.google.android.exoplayer2.drm;

public class d_2 {
    public boolean e;
    public DrmSession d;
    public DrmSessionEventListener.EventDispatcher c;
    public b_2 f;
}
