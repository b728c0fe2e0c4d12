/*
 * Exposes a store's data as a Flow plus a continuation-passing updateData.
 */
package app.datastore.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function2;

public interface DataStoreUpdater {
    Flow getData();

    Object updateData(Function2 function2, Continuation continuation);
}
