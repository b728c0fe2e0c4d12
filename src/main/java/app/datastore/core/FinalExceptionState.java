/*
 * A state carrying a non-null exception. Its code is Integer.MAX_VALUE, the largest int, well
 * above the -1 of UnsetState.
 */
package app.datastore.core;

import kotlin.jvm.internal.Intrinsics;

public final class FinalExceptionState extends DataStoreState {
    public final Throwable exception;

    public FinalExceptionState(Throwable throwable) {
        super(Integer.MAX_VALUE);
        Intrinsics.checkNotNullParameter(throwable, "finalException");
        this.exception = throwable;
    }
}
