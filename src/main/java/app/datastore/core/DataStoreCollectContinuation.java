/*
 * Keeps the suspended state of owner.collect. collector, dataStore, ref, value and previous hold
 * that call's locals between suspensions, and result holds the value it is resumed with.
 */
package app.datastore.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.flow.Flow;

public final class DataStoreCollectContinuation extends ContinuationImpl {
    public Object collector;
    public DataStoreImpl dataStore;
    public ObjectRef ref;
    public Object value;
    public int state;
    public final Flow owner;
    public Object previous;
    public Object result;

    public DataStoreCollectContinuation(Flow owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Re-enters collect on the same owner, passing null for the collector and this object as
        // the continuation.
        return this.owner.collect(null, this);
    }
}
