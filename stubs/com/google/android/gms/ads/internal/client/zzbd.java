// Stand-in for Google Mobile Ads internals (the SDK is replaced by no-fill stand-ins here): the ClientApiBroker pieces the native-ad delegate providers name; never reached.
package com.google.android.gms.ads.internal.client;

public class zzbd {
    private static final zzbd INSTANCE = new zzbd();

    public static zzbd zzc() {
        return INSTANCE;
    }

    public Object zzd(Object flag) {
        return Boolean.FALSE;
    }
}
