package app.datastore.core;

import coroutines.Continuation;
import flows.Flow;
import functions.Function1;
import functions.Function2;

/**
 * Each Object-returning method takes a Continuation, so all but getDataFlow may suspend.
 */
public interface DataStoreAccess {
    Flow getDataFlow();

    Object readData(Continuation continuation);

    Object runTransaction(Function1 function1, Continuation continuation);

    Object writeData(Continuation continuation);

    Object updateData(Function2 function2, Continuation continuation);
}
