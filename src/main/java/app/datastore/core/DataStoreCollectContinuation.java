package app.datastore.core;

import coroutines.Continuation;
import coroutinesimpl.ContinuationBase;
import jvminternal.ObjectRef;

public final class DataStoreCollectContinuation extends ContinuationBase {
    public Object collector;
    public DataStoreImpl dataStore;
    public ObjectRef ref;
    public Object value;
    public int state;
    public final DataStoreCollector owner;
    public Object previous;
    public Object result;

    public DataStoreCollectContinuation(DataStoreCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Re-enters collect with null after the sign bit flags a resume; collector, ref, value and
        // previous persist here between suspensions.
        return this.owner.collect(null, this);
    }
}
