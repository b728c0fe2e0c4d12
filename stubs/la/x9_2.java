/* Stand-in for Guava's package-private SortedLists behaviours (KeyPresentBehavior / KeyAbsentBehavior). */
package la;

/** Maps the insertion point on a miss: this one returns it unchanged. */
public class x9_2 {
    public int a(int insertionPoint) {
        return insertionPoint;
    }
}
