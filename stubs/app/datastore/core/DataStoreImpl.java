// Stands in for androidx.datastore's internal DataStoreImpl (TaskHub names it s0_2): only the entry
// points its continuations re-enter. The store's state machine is the library's own and is not
// part of this build, so they refuse to run.
package app.datastore.core;

import kotlin.coroutines.Continuation;

public class DataStoreImpl {
    /** What DataStoreFactory.create hands over; the stand-in keeps nothing. */
    public DataStoreImpl(Object storage, java.util.List initTasks, DataTransform corruptionHandler, kotlinx.coroutines.CoroutineScope scope) {
    }

    public static Object emit(DataStoreImpl store, boolean init, Continuation continuation) {
        throw new UnsupportedOperationException("DataStoreImpl.emit");
    }

    public static Object read(DataStoreImpl store, Continuation continuation) {
        throw new UnsupportedOperationException("DataStoreImpl.read");
    }

    public static Object update(DataStoreImpl store, boolean init, Continuation continuation) {
        throw new UnsupportedOperationException("DataStoreImpl.update");
    }

    public Object handle(Continuation continuation) {
        throw new UnsupportedOperationException("DataStoreImpl.handle");
    }

    /** readDataOrHandleCorruption, which the init task (TaskHub kind 16) runs; refuses like the rest. */
    public static Object f(DataStoreImpl store, boolean hasWriteFileLock, Continuation continuation) {
        throw new UnsupportedOperationException("DataStoreImpl.f");
    }

    /** The store's coordinator. */
    public androidx.datastore.core.InterProcessCoordinator g() {
        throw new UnsupportedOperationException("DataStoreImpl.g");
    }

    /** The in-memory cache of the current state. */
    public final kotlinx.coroutines.flow.MutableStateFlow<Object> h = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
}
