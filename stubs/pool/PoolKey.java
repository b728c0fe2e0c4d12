/* Stand-in for Glide internals (Glide is not in the build): bitmap-pool map entries, disk-cache locks, key digests. */
package pool;

/** A pooled key that goes back to its pool when offered. */
public interface PoolKey {
    void offer();
}
