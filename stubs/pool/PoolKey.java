/* Stand-in for Glide internals that are package-private there: bitmap-pool map entries, disk-cache locks, hex digits. */
package pool;

/** A pooled key that goes back to its pool when offered. */
public interface PoolKey {
    void offer();
}
