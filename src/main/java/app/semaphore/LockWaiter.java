package app.semaphore;

/** One waiter on a coroutine Mutex: the owner it locks for. */
public final class LockWaiter {
    public final Object owner;

    public LockWaiter(Object owner) {
        this.owner = owner;
    }
}
