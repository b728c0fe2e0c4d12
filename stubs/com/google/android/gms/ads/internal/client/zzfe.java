// Stand-in for a Google Mobile Ads SDK internal (not served): media content with its remote handle.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public class zzfe implements MediaContent {
    public Object zzc() {
        return null;
    }

    @Override
    public VideoController getVideoController() {
        return null;
    }
}
