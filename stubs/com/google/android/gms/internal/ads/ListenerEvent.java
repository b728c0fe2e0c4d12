// Stands in for the ListenerSet event of the ExoPlayer copy inside the Mobile Ads SDK (not served).
package com.google.android.gms.internal.ads;

public interface ListenerEvent {
    void invoke(Object listener);
}
