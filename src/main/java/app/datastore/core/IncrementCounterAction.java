/*
 * A two-argument suspend lambda that increments the shared counter held by counterHolder through a
 * native call and returns the new value as an Integer, without suspending.
 */
package app.datastore.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class IncrementCounterAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CounterHolder counterHolder;

    public IncrementCounterAction(CounterHolder counterHolder, Continuation completion) {
        super(2, completion);
        this.counterHolder = counterHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // invoke goes through here, so each run gets its own instance bound to that run's
        // completion.
        return new IncrementCounterAction(this.counterHolder, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((IncrementCounterAction) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SharedCounter sharedCounter;
        // A failed resume value is rethrown before the counter is touched.
        ResultKt.throwOnFailure(obj);
        sharedCounter = (SharedCounter) this.counterHolder.lazyCounter.getValue();
        // The native result is boxed and returned directly, since nothing in this body suspends.
        int counterValue = SharedCounter.nativeCounter.nativeIncrementAndGetCounterValue(sharedCounter.address);
        return new Integer(counterValue);
    }
}
