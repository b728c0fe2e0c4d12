/* Stand-in for Glide internals (Glide is not in the build): bitmap-pool map entries, disk-cache locks, key digests. */
package diskcache;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** A disk-cache write lock and how many threads wait on it. */
public class LockEntry {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
