// Stand-in for Google Mobile Ads internals (the SDK is replaced by no-fill stand-ins here): the ClientApiBroker pieces the native-ad delegate providers name; never reached.
package com.google.android.gms.ads.internal.client;

public class zzfo {
}
