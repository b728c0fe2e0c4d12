/* Stand-in for Glide internals that are package-private there: bitmap-pool map entries, disk-cache locks, hex digits. */
package diskcache;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** A disk-cache write lock and how many threads wait on it. */
public class LockEntry {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
