/* Stand-in for Play Services location (not served): no location client is ever built here. */
package com.google.android.gms.internal.location;

import android.app.PendingIntent;

/** The location client. */
public class zzaz {
    public void zzv(com.google.android.gms.location.GeofencingRequest request, PendingIntent intent, location.GeofenceCallbacks callback) {
    }

    public void zzr(com.google.android.gms.location.ActivityTransitionRequest request, PendingIntent intent, location.ActivityTransitionCallbacks callback) {
    }

    public Object getService() {
        return null;
    }
}
