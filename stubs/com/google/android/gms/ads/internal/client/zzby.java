// Stand-in for Google Mobile Ads internals (the SDK is replaced by no-fill stand-ins here): binder helpers that are never reached.
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;

public class zzby implements IInterface {
    private final IBinder binder;

    public zzby(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
