/* Stand-in for Guava's package-private SortedLists behaviours (KeyPresentBehavior / KeyAbsentBehavior). */
package la;

import java.util.Comparator;
import java.util.List;

/** Picks the index on a match: this one returns the matched element's own offset. */
public class da {
    public int a(Comparator comparator, Object key, List sublist, int foundIndex) {
        return foundIndex;
    }
}
