/* Stand-in for Play Billing's internal event-logging protos (absent from the served billing 4.0.0): keeps nothing. */
package com.google.android.gms.internal.play_billing;

/** A log event builder. */
public class zzhd {
    public void zzn(zzgu clientInfo) {
    }

    public void zzl(zzga event) {
    }

    public void zzm(zzge error) {
    }

    public Object zzf() {
        return new zzhe();
    }
}
