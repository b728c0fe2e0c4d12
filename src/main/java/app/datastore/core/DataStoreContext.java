/*
 * Bundles what a data-store operation needs: a scope function, a deferred storage value, the
 * starting state and the caller's coroutine context.
 */
package app.datastore.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableDeferred;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DataStoreContext {
    public final CoroutineContext callerContext;

    public final Function2 scope;

    public final CompletableDeferred storage;

    public final DataStoreState initialState;

    public DataStoreContext(Function2 scope, CompletableDeferred storage, DataStoreState initialState, CoroutineContext callerContext) {
        // Only callerContext is null-checked; the other three arguments are stored as given.
        Intrinsics.checkNotNullParameter(callerContext,"callerContext");
        this.scope = scope;
        this.storage = storage;
        this.initialState = initialState;
        this.callerContext = callerContext;
    }
}
