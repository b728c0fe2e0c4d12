/* Stand-in for Google Mobile Ads internals (the SDK is a stand-in here: no fill). */
package com.google.android.gms.internal.ads;

/** A request error. */
public class zzapq extends Exception {
}
