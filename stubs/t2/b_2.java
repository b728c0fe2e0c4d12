// Stands in for the older WorkManager's Constraints as work.GreedyScheduler reads them: c requires
// device idle, h holds the content-URI triggers (a).
package t2;

import java.util.HashSet;
import java.util.Set;

public class b_2 {
    public boolean c;
    public final Triggers h = new Triggers();

    public static final class Triggers {
        public final Set a = new HashSet();
    }
}
