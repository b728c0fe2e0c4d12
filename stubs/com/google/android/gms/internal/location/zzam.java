/* Stand-in for Play Services location (not served): no location client is ever built here. */
package com.google.android.gms.internal.location;

import android.app.PendingIntent;

/** The location service. */
public class zzam {
    public void zzv(PendingIntent intent, com.google.android.gms.location.SleepSegmentRequest request, location.SleepSegmentCallbacks callback) {
    }
}
