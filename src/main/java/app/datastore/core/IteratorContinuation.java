/*
 * Keeps the suspended state of DataStoreCompanion.iterateValues; iterator and source hold its
 * locals between suspensions.
 */
package app.datastore.core;

import java.io.Serializable;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {
    public Iterator iterator;
    public Serializable source;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Re-enters iterateValues with null for both leading arguments and this continuation,
        // after marking the resume in state.
        return DataStoreCompanion.iterateValues(null, null, this);
    }

    public IteratorContinuation(Continuation completion) {
        super(completion);
    }
}
