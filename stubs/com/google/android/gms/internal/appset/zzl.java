// Stands in for play-services-appset's scope-expiry check (not served here): no app-set id is
// ever stored, so nothing expires.
package com.google.android.gms.internal.appset;

public final class zzl {
    public Object a;

    public long zza() {
        return -1;
    }

    public static void zze(Object store) {
    }
}
