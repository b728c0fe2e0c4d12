// Stand-in for a Play services client internal (play-services-base not served): never connected.
package com.google.android.gms.common.api.internal;

public class zabe {
    public boolean isConnected() {
        return false;
    }
}
