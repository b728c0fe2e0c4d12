// Stand-in for a Google Mobile Ads SDK internal (not served): told when a native ad's media changes.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.MediaContent;

public interface zzbfi {
    void zza(MediaContent mediaContent);
}
