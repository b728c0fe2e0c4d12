/* Stand-in for Google Mobile Ads internals (the SDK is a stand-in here: no fill). */
package com.google.android.gms.ads.internal.util;

/** A result bridge. */
public class m_2 {
    public void zzc(Object result) {
    }
}
