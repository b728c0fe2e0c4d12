/*
 * Keeps the suspended state of DataStoreImpl.read for store; flow holds a Mutex and dataStore a
 * store reference across suspensions.
 */
package app.datastore.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class DataStoreReadContinuation extends ContinuationImpl {
    public Mutex flow;
    public DataStoreImpl dataStore;
    public Object result;
    public int state;
    public final DataStoreImpl store;

    public DataStoreReadContinuation(DataStoreImpl store, Continuation completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Re-enters read with the same store and this continuation, after the sign bit on state
        // marks it as a resumption.
        return DataStoreImpl.read(this.store,this);
    }
}
