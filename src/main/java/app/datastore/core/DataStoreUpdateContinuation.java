/*
 * Keeps the suspended state of DataStoreImpl.update for holder. newValue, ref, data, locked, stage
 * and transform hold its locals between suspensions, and result holds the value it resumes with.
 */
package app.datastore.core;

import java.io.Serializable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class DataStoreUpdateContinuation extends ContinuationImpl {
    public Serializable newValue;
    public ObjectRef ref;
    public int state;
    public final DataStoreImpl holder;
    public Object data;
    public boolean locked;
    public int stage;
    public Object transform;
    public Object result;

    public DataStoreUpdateContinuation(DataStoreImpl holder, Continuation completion) {
        super(completion);
        this.holder = holder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Resumes by calling update again with false and this continuation.
        return DataStoreImpl.update(this.holder, false, this);
    }
}
