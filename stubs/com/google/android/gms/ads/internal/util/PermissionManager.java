// Stand-in for a Google Mobile Ads internal utility (not public API): its call before the
// download notification channel is created does nothing here.
package com.google.android.gms.ads.internal.util;

public final class PermissionManager {
    public static void prepareChannel() {
    }
}
