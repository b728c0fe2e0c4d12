// Stand-in for Google Mobile Ads internals (the SDK is replaced by no-fill stand-ins here): the ClientApiBroker pieces the native-ad delegate providers name; never reached.
package com.google.android.gms.ads.internal.util.client;

import android.content.Context;

public class zzs {
    public static Object zza(Context context, String className, zzq converter) throws zzr {
        throw new zzr();
    }
}
