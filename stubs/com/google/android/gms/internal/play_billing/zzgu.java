/* Stand-in for Play Billing's internal event-logging protos (absent from the served billing 4.0.0): keeps nothing. */
package com.google.android.gms.internal.play_billing;

public class zzgu {
}
