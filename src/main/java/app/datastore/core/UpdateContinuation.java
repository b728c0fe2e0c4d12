/*
 * Keeps the suspended state of counterHolder.createCounter. counter, file and lock hold its locals
 * between suspensions, and result holds the resume value.
 */
package app.datastore.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
    public Object counter;
    public Object file;
    public int state;
    public final CounterHolder counterHolder;
    public Object lock;
    public Object result;

    public UpdateContinuation(CounterHolder counterHolder, Continuation completion) {
        super(completion);
        this.counterHolder = counterHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Re-enters createCounter with null and this continuation, after the sign bit marks the
        // resume.
        return this.counterHolder.createCounter(null, this);
    }
}
