package app.datastore.core;

import coroutines.Continuation;
import flows.Flow;
import functions.Function2;

/**
 * Exposes data as a flow; updates take a suspending transform function.
 */
public interface DataStoreUpdater {
    Flow getData();

    Object updateData(Function2 function2, Continuation continuation);
}
