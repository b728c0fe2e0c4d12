// Stand-in for androidx.core ViewCompat's internal per-view tag map (not public there).
package viewutil;

import java.util.WeakHashMap;

public final class ViewTagStore {
    public static final WeakHashMap tagMap = new WeakHashMap();
}
