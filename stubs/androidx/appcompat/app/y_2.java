/* Stand-in for appcompat's package-private AppCompatDelegateImpl parts the action-mode wrapper reads (not public in the served AAR). */
package androidx.appcompat.app;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/** The fade-out listener of the action-mode bar. */
public class y_2 extends ViewPropertyAnimatorListenerAdapter {
    public y_2(Object owner, int kind) {
    }
}
