/* Stand-in for Play Billing's event logger (BillingLogger): with no transport it is disabled and logs nothing. */
package app.misc;

import com.google.android.gms.internal.play_billing.zzhe;

public final class ExecutorConfig {
    public Object transport;
    public boolean disabled;

    public void log(zzhe event) {
    }
}
