// Stands in for androidx.datastore's file write scope as FileWriteContinuation re-enters it.
package app.datastore.core;

import kotlin.coroutines.Continuation;

public interface FileStorageWriter {
    Object write(Object value, Continuation continuation);
}
