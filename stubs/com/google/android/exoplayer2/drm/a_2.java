/* Stand-in for the DefaultDrmSession copy the provisioning manager drives (the served class keeps these members private). */
package com.google.android.exoplayer2.drm;

import android.os.Handler;

/** The session's request handler. */
public class a_2 extends Handler {
}
