// Stand-in for an older WorkManager's ContentUriTriggers.
package jobs;

import java.util.HashSet;
import java.util.Set;

public final class UriTriggers {
    public final Set<Object> uris = new HashSet<>();
}
