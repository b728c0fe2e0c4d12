/* Stand-in for Glide internals (Glide is not in the build): bitmap-pool map entries, disk-cache locks, key digests. */
package pools;

/** Thread-safe object pools. */
public final class Pools {
    public static Object threadSafe(int size, Object factory) {
        return new pool.SynchronizedPool(size);
    }
}
