/* Stand-in for androidx.core's CancellationSignal.OnCancelListener under its R8 name (b = onCancel). */
package signal;

public interface SpanProcessor {
    void b();
}
