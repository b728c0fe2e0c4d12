/*
 * Keeps the suspended state of counterHolder.acquireLock. exclusive, semaphore, lock and
 * inputStream carry the lock mode, the Mutex, the file lock and its stream across suspensions.
 */
package app.datastore.core;

import java.io.FileInputStream;
import java.nio.channels.FileLock;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class LockContinuation extends ContinuationImpl {
    public boolean exclusive;
    public Mutex semaphore;
    public FileLock lock;
    public FileInputStream inputStream;
    public Object result;
    public int state;
    public final CounterHolder counterHolder;

    public LockContinuation(CounterHolder counterHolder, Continuation completion) {
        super(completion);
        this.counterHolder = counterHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Resumes by calling acquireLock again with null and this continuation, after the sign bit
        // marks the re-entry.
        return this.counterHolder.acquireLock(null, this);
    }
}
