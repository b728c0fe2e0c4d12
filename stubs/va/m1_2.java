// Stands in for Guava's package-private SequentialExecutor: its queue, worker state and run counter.
package va;

import java.util.ArrayDeque;
import java.util.logging.Logger;

public final class m1_2 {
    public static final Logger h = Logger.getLogger(m1_2.class.getName());
    public final ArrayDeque<Runnable> d = new ArrayDeque<>();
    public int e = 1;
    public long f;
}
