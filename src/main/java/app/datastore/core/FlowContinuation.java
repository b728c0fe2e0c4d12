package app.datastore.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.dispatch.TaskHub;

public final class FlowContinuation extends ContinuationImpl {
    public int state;
    public final TaskHub hub;
    public TaskHub taskHub;
    public Object result;

    public FlowContinuation(TaskHub hub, Continuation completion) {
        super(completion);
        this.hub = hub;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int i = this.state;
        // Sets the same sign-bit resume flag as the other continuations, then hub.runIfNeeded
        // resumes with this.
        this.state = i | Integer.MIN_VALUE;
        return this.hub.runIfNeeded(this);
    }
}
