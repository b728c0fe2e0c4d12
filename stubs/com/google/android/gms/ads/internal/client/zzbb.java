// Stand-in for a Google Mobile Ads SDK internal (not served): the clock TaskHub reads; no ads run.
package com.google.android.gms.ads.internal.client;

public final class zzbb {
    public static Long zze() {
        return System.currentTimeMillis();
    }
}
