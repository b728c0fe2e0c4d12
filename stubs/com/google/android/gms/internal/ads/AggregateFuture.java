// Stands in for the Guava AggregateFuture copy inside the Mobile Ads SDK (not served); only the
// callback androidx.activity.DispatchRunnable kind 6 makes.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class AggregateFuture {
    public abstract void processDoneFuture(int index, ListenableFuture future);
}
