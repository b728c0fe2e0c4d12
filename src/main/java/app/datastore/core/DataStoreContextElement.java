/*
 * A coroutine context element that records a DataStoreImpl and links to the element that was in
 * the context before it. verifyNotNested walks that chain to reject an updateData nested inside
 * another on the same store. Because every element reports the same key, adding one to a context
 * replaces the previous element, which is why the outer one is kept as parent.
 */
package app.datastore.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DataStoreContextElement implements CoroutineContext.Element {
    public final DataStoreContextElement parent;

    public final DataStoreImpl instance;

    public DataStoreContextElement(DataStoreContextElement parent, DataStoreImpl instance) {
        Intrinsics.checkNotNullParameter(instance,"instance");
        this.parent = parent;
        this.instance = instance;
    }

    public final void verifyNotNested(DataStoreUpdater dataStore) {
        Intrinsics.checkNotNullParameter(dataStore,"candidate");
        // The comparison is by identity, so only the very same object matches. Example: with
        // B(store Y) whose parent is A(store X), verifyNotNested(X) passes B, recurses to A, and
        // throws there.
        if (this.instance == dataStore) {
            throw new IllegalStateException("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.".toString());
        }
        DataStoreContextElement dataStoreContextElement = this.parent;
        if (dataStoreContextElement != null) {
            dataStoreContextElement.verifyNotNested(dataStore);
        }
    }

    @Override
    public final Object fold(Object r, Function2 operation) {
        return operation.invoke(r, this);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return DataStoreCompanion.key;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key contextKey) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, contextKey);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext other) {
        Intrinsics.checkNotNullParameter(other,"context");
        // Adding an empty context leaves this element unchanged, skipping the general merge.
        if (other == EmptyCoroutineContext.INSTANCE) {
                return this;
        }
        return CoroutineContext.Element.DefaultImpls.plus(this, other);
    }
}
