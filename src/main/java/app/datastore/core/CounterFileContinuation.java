/*
 * Keeps the suspended state of DataStoreCompanion.writeCounter so that call can resume where it
 * stopped; stream and length hold its locals.
 */
package app.datastore.core;

import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CounterFileContinuation extends ContinuationImpl {
    public FileOutputStream stream;
    public long length;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call below as a resumption, not a fresh start.
        this.state |= Integer.MIN_VALUE;
        return DataStoreCompanion.writeCounter(null, this);
    }

    public CounterFileContinuation(Continuation completion) {
        super(completion);
    }
}
