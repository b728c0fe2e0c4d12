// Stand-in for Google Mobile Ads internals (the SDK is replaced by no-fill stand-ins here): creator binder proxies; never reached.
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;

public class zzdx extends zzby {
    public zzdx(IBinder binder, String descriptor) {
        super(binder);
    }
}
