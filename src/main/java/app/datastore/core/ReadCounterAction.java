/*
 * A two-argument suspend lambda that reads the shared counter held by counterHolder through a
 * native call and returns the value as an Integer, without suspending.
 */
package app.datastore.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ReadCounterAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CounterHolder counterHolder;

    public ReadCounterAction(CounterHolder counterHolder, Continuation completion) {
        super(2, completion);
        this.counterHolder = counterHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // invoke builds a new instance here for each run, bound to that run's completion.
        return new ReadCounterAction(this.counterHolder, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ReadCounterAction) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SharedCounter sharedCounter;
        // A failed resume value is rethrown before the counter is touched.
        ResultKt.throwOnFailure(obj);
        // The cast requires lazyCounter to yield a SharedCounter.
        sharedCounter = (SharedCounter) this.counterHolder.lazyCounter.getValue();
        int counterValue = SharedCounter.nativeCounter.nativeGetCounterValue(sharedCounter.address);
        return new Integer(counterValue);
    }
}
