/*
 * Declares data-store operations in continuation-passing form: each takes a Continuation last and
 * returns Object, the shape Kotlin suspend functions take when seen from Java.
 */
package app.datastore.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface DataStoreAccess {
    Flow getDataFlow();

    Object readData(Continuation continuation);

    Object runTransaction(Function1 function1, Continuation continuation);

    Object writeData(Continuation continuation);

    Object updateData(Function2 function2, Continuation continuation);
}
