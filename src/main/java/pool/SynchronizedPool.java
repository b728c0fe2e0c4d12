/*
 * Wraps an androidx SimplePool so that acquire and release both run while holding one private
 * lock, which lets several threads share the pool. Each instance holds its own lock.
 */
package pool;

import androidx.core.util.Pools.SimplePool;

import kotlin.jvm.internal.Intrinsics;

/**
 * A synchronized pool for recycling arbitrary objects.
 */
public final class SynchronizedPool extends SimplePool {
    
    /**
     * Guards every acquire and release on this pool instance.
     */
    public final Object lock;
    
    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
        
        this.lock = new Object();
    }
    
    @Override
    public final Object acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }
    
    @Override
    public final boolean release(Object instance) {
        // Rejects a null instance before the lock is taken, so a null never reaches the pool.
        Intrinsics.checkNotNullParameter(instance, "instance");
        synchronized (lock) {
            return super.release(instance);
        }
    }
    
}
