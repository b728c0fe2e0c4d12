package app.datastore.core;

import coroutines.Continuation;
import coroutinescore.CoroutineScope;
import coroutinesimpl.SuspendLambda;
import functions.Function2;
import kotlinbase.Unit;
import app.download.pool.CoroutineUtils;

public final class IncrementCounterAction extends SuspendLambda implements Function2 {
    public final CounterHolder counterHolder;

    public IncrementCounterAction(CounterHolder counterHolder, Continuation completion) {
        super(2, completion);
        this.counterHolder = counterHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new IncrementCounterAction(this.counterHolder, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A fresh instance per call, so no state carries between invocations.
        return ((IncrementCounterAction) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SharedCounter sharedCounter;
        // The input is only checked by throwOnFailure and is otherwise unused.
        CoroutineUtils.throwOnFailure(obj);
        sharedCounter = (SharedCounter) this.counterHolder.lazyCounter.getValue();
        // Increments in native memory and returns the value after the increment, boxed as an
        // Integer.
        int counterValue = SharedCounter.nativeCounter.nativeIncrementAndGetCounterValue(sharedCounter.address);
        return new Integer(counterValue);
    }
}
