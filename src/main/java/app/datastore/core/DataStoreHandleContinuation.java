/*
 * Keeps the suspended state of holder.handle. dataStore and version hold its locals between
 * suspensions, and result holds the resume value.
 */
package app.datastore.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DataStoreHandleContinuation extends ContinuationImpl {
    public DataStoreImpl dataStore;
    public int state;
    public final DataStoreImpl holder;
    public int version;
    public Object result;

    public DataStoreHandleContinuation(DataStoreImpl holder, Continuation completion) {
        super(completion);
        this.holder = holder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the re-entry below as a resumption.
        this.state |= Integer.MIN_VALUE;
        return this.holder.handle(this);
    }
}
