// Stand-in for the Mobile Ads internal logger (ads SDK not served): keeps nothing.
package com.google.android.gms.ads.internal.util.client;

public final class zzo {
    public static void zzd(String message) {
    }

    public static void zzg(String message, Throwable error) {
    }

    public static void zzi(String message) {
    }
}
