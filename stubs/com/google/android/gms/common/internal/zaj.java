// Stand-in for a Play services client internal (play-services-base not served): a connection check.
package com.google.android.gms.common.internal;

public interface zaj {
    boolean isConnected();
}
