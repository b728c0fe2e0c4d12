/* Stand-in for Google Mobile Ads internals (the SDK is a stand-in here: no fill). */
package com.google.android.gms.ads.internal.util.client;

public class zzf {
    /** The request logger's body digest; the stand-in logs no requests, so there is none. */
    public static String zzf(String body) {
        return null;
    }
}
