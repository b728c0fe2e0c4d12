package app.datastore.core;

import coroutines.Continuation;
import coroutinesimpl.ContinuationBase;
import sync.Semaphore;

public final class DataStoreReadContinuation extends ContinuationBase {
    public Semaphore flow;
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
        // The sign bit flags a resume; read is re-entered with this same continuation, whose
        // fields hold the saved locals.
        this.state |= Integer.MIN_VALUE;
        return DataStoreImpl.read(this.store,this);
    }
}
