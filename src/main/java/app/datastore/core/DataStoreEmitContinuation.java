/*
 * Keeps the suspended state of DataStoreImpl.emit for holder; dataStore, isActive and state hold
 * its locals between suspensions.
 */
package app.datastore.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DataStoreEmitContinuation extends ContinuationImpl {
    public int label;
    public DataStoreImpl dataStore;
    public boolean isActive;
    public DataStoreState state;
    public Object result;
    public final DataStoreImpl holder;

    public DataStoreEmitContinuation(DataStoreImpl holder, Continuation completion) {
        super(completion);
        this.holder = holder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes by calling emit again with false and this continuation, after the sign bit on
        // label marks the re-entry.
        return DataStoreImpl.emit(this.holder,false, this);
    }
}
