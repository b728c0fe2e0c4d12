/* Stand-in for Google Mobile Ads internals (the SDK is a stand-in here: no fill). */
package com.google.android.gms.ads.internal.util;

public final class zze {
    public static int zza;

    public static void zza(String message) {
    }

    public static void zzb(String message, Throwable error) {
    }
}
