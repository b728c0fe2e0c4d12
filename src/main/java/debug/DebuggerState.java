package debug;

import java.util.ArrayList;
import java.util.List;

/** Bookmarks held in memory for the search suggestions, with the caches cleared along with them. */
public class DebuggerState {
    public final List entries = new ArrayList();
    public final List cachedEntries = new ArrayList();
    public final List pendingEntries = new ArrayList();
}
