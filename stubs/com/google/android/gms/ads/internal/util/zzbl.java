/* Stand-in for Google Mobile Ads internals (the SDK is a stand-in here: no fill). */
package com.google.android.gms.ads.internal.util;

public class zzbl {
}
