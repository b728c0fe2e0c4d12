/* Stand-in for Glide internals that are package-private there: bitmap-pool map entries, disk-cache locks, hex digits. */
package locks;

import diskcache.LockEntry;

/** A small pool of lock entries. */
public class LockPool {
    public LockPool(int maxSize) {
    }

    public void release(LockEntry entry) {
    }
}
