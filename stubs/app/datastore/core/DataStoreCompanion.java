// Stands in for the companions of androidx.datastore's internal UpdatingDataContextElement (the
// context key), MultiProcessCoordinator (writeCounter) and DataMigrationInitializer
// (iterateValues). The two state machines are the library's own and refuse to run here.
package app.datastore.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class DataStoreCompanion {
    public static final CoroutineContext.Key key = new CoroutineContext.Key() {};

    public static Object writeCounter(Object stream, Continuation continuation) {
        throw new UnsupportedOperationException("writeCounter");
    }

    public static Object iterateValues(Object values, Object source, Continuation continuation) {
        throw new UnsupportedOperationException("iterateValues");
    }
}
