// Stand-in for androidx.core.util.Pools.Pool as the merged classes use it, untyped.
package pool;

public interface ObjectPool {
    Object acquire();

    boolean release(Object instance);
}
