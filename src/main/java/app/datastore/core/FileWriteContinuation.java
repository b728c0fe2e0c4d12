/*
 * Keeps the suspended state of holder.write; primaryStream and secondaryStream hold the two output
 * streams across suspensions.
 */
package app.datastore.core;

import java.io.FileOutputStream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileWriteContinuation extends ContinuationImpl {
    public FileOutputStream primaryStream;
    public FileOutputStream secondaryStream;
    public Object result;
    public int state;
    public final FileStorageWriter holder;

    public FileWriteContinuation(FileStorageWriter holder, Continuation completion) {
        super(completion);
        this.holder = holder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Re-enters write with a null first argument and this continuation, after flagging the
        // resume in state.
        return this.holder.write(null, this);
    }
}
