/*
 * Relays network type changes from an observer to a bandwidth meter held as target: kind 0 treats
 * it as the default meter, any other kind as the experimental meter, and both hand the new type to
 * setNetworkTypeOverride.
 */
package app.stream;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.experimental.ExperimentalBandwidthMeter;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.common.collect.ImmutableList;

public final class NetworkTypeListener implements NetworkTypeObserver.Listener {
    public final int kind;
    public final Object target;

    /**
     * Target must be the meter type that kind selects, or the cast in onNetworkTypeChanged throws
     * ClassCastException.
     */
    public NetworkTypeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onNetworkTypeChanged(int i) {
        switch (this.kind) {
            case 0:
                ImmutableList<Long> wifiEstimates = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_WIFI;
                // The meter's own onNetworkTypeChanged is private; its public override entry runs it.
                ((DefaultBandwidthMeter) this.target).setNetworkTypeOverride(i);
                return;
            default:
                ImmutableList<Long> experimentalWifiEstimates = ExperimentalBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_WIFI;
                ((ExperimentalBandwidthMeter) this.target).setNetworkTypeOverride(i);
                return;
        }
    }
}
