// Stand-in for Google Mobile Ads internals (the SDK is replaced by no-fill stand-ins here): binder helpers that are never reached.
package com.google.android.gms.ads.internal.util.client;

public interface zzq {
    Object zza_4(Object binder);
}
