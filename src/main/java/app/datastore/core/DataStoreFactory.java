/*
 * Builds a DataStoreImpl backed by file storage. It wraps the serializer in a FileStorage, picks a
 * corruption handler, folds the migrations into one initializer, and hands all of these to the
 * store together with the scope.
 */
package app.datastore.core;

import java.util.List;

import app.ads.MultiTypeAdapter;
import androidx.datastore.core.DataMigrationInitializer;
import androidx.datastore.core.FileStorage;
import androidx.datastore.core.InterProcessCoordinator_jvmKt;
import androidx.datastore.core.Serializer;
import java.io.File;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import functions.Action;
import kotlin.jvm.internal.Intrinsics;

public abstract class DataStoreFactory {
    public static final DataStoreCompanion companion = new DataStoreCompanion();

    public static DataStoreImpl create(Serializer serializer, DataTransform transform, List list, CoroutineScope coroutineScope, Action action) {
        FileStorage fileStorage;
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        Intrinsics.checkNotNullParameter(list, "migrations");
        Intrinsics.checkNotNullParameter(coroutineScope, "scope");
        // Storage locks through a single-process coordinator; action is passed through unchecked.
        fileStorage = new FileStorage(serializer, f -> InterProcessCoordinator_jvmKt.createSingleProcessCoordinator((File) f), action);
        // A null transform falls back to a MultiTypeAdapter, so callers may omit a corruption
        // handler.
        DataTransform dataTransform = transform == null ? new MultiTypeAdapter(8) : transform;
        // All migrations become a single initializer, so the store receives a one-element list
        // whatever the input size, including an empty list.
        List migrations = CollectionsKt.listOf(DataMigrationInitializer.Companion.getInitializer(list));
        return new DataStoreImpl(fileStorage, migrations, dataTransform, coroutineScope);
    }
}
