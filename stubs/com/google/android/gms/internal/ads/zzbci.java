// Stand-in for Google Mobile Ads internals (the SDK is replaced by no-fill stand-ins here): the ClientApiBroker pieces the native-ad delegate providers name; never reached.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzbci {
    public static final Object zzlx = new Object();
    public static final Object zzkQ = new Object();
    public static final Object zzgH = new Object();
    public static final Object zzgk = new Object();

    public static void zza(Context context) {
    }
}
