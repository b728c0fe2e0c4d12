// Stand-in for the Google Mobile Ads SDK's internal service registry (not served): an error
// reporter that keeps nothing, a clock, and an offline check that says online.
package com.google.android.gms.ads.internal;

import android.content.Context;

public final class zzt {
    private static final zzt INSTANCE = new zzt();

    public static zzt zzc() {
        return INSTANCE;
    }

    public static zzt zzh() {
        return INSTANCE;
    }

    public static zzt zzk() {
        return INSTANCE;
    }

    public void zzg(Throwable error, String tag) {
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public boolean zzs(Context context) {
        return false;
    }
}
