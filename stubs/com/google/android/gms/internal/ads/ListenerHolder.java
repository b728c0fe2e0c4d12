// Stands in for the listener holder of the ExoPlayer ListenerSet copy inside the Mobile Ads SDK
// (not served); only the fields androidx.activity.DispatchRunnable kind 5 touches.
package com.google.android.gms.internal.ads;

import com.google.android.exoplayer2.util.FlagSet;

public final class ListenerHolder {
    public Object listener;
    public FlagSet.Builder flags = new FlagSet.Builder();
    public boolean iterationFinishedPending;
    public boolean released;
}
