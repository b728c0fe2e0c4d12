// Stand-in for a Google Mobile Ads SDK internal (not served): the request logger's shared instance.
package com.google.android.gms.ads.internal.util.client;

public final class zzl {
    public static Object b;
}
