// Stand-in for Google Mobile Ads internals (the SDK is replaced by no-fill stand-ins here): creator binder proxies; never reached.
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;

public class zzbu extends zzby {
    public zzbu(IBinder binder) {
        super(binder);
    }
}
