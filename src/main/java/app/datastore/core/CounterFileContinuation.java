package app.datastore.core;

import java.io.FileOutputStream;
import java.io.IOException;

import coroutines.Continuation;
import coroutinesimpl.ContinuationBase;

public final class CounterFileContinuation extends ContinuationBase {
    public FileOutputStream stream;
    public long length;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        // Re-enters writeCounter with null; the stream and length saved here survive the
        // suspension.
        this.state |= Integer.MIN_VALUE;
        return DataStoreCompanion.writeCounter(null, this);
    }

    public CounterFileContinuation(Continuation completion) {
        super(completion);
    }
}
