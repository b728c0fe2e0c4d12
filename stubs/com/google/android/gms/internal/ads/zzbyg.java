// Stand-in for Google Mobile Ads internals (the SDK is replaced by no-fill stand-ins here): creator binder proxies; never reached.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class zzbyg {
    public static Object zzb(IBinder binder) {
        return null;
    }
}
