/* Stand-in for the DefaultDrmSession copy the provisioning manager drives (the served class keeps these members private). */
package com.google.android.exoplayer2.drm;

/** A DRM session: its provisioning request, media DRM, and request handler. */
public class b_2 {
    public final java.util.Set m = new java.util.HashSet();

    public void release(DrmSessionEventListener.EventDispatcher dispatcher) {
    }

    public Object y;
    public ExoMediaDrm b;
    public a_2 s;

    public boolean e() {
        return false;
    }

    public void a(boolean fromProvisioning) {
    }

    public void c(int errorCode, Exception error) {
    }

    /** The manager that provisions sessions one at a time. */
    public interface ProvisioningManager {
        void provisionRequired(b_2 session);

        void onProvisionCompleted();

        void onProvisionError(Exception error, boolean cancelled);
    }
}
