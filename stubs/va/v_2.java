// Stands in for Guava ClosingFuture's private state machine: d moves the state from one value to
// another if it holds the first, b closes what the future holds.
package va;

import java.util.concurrent.atomic.AtomicReference;

public class v_2 {
    public final AtomicReference<w_2> state = new AtomicReference<>(w_2.OPEN);

    public boolean d(w_2 from, w_2 to) {
        return state.compareAndSet(from, to);
    }

    public void b() {
    }
}
