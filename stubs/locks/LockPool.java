/* Stand-in for Glide internals (Glide is not in the build): bitmap-pool map entries, disk-cache locks, key digests. */
package locks;

import diskcache.LockEntry;

/** A small pool of lock entries. */
public class LockPool {
    public LockPool(int maxSize) {
    }

    public void release(LockEntry entry) {
    }
}
