package app.datastore.core;

import java.util.List;

import app.ads.MultiTypeAdapter;
import androidx.appcompat.app.z_2;
import coroutinescore.CoroutineScope;
import functions.Action;
import jvminternal.Intrinsics;
import listutil.ListUtils;

public abstract class DataStoreFactory {
    public static final DataStoreCompanion companion = new DataStoreCompanion();

    public static DataStoreImpl create(Serializer serializer, z_2 transform, List list, CoroutineScope coroutineScope, Action action) {
        FileStorage fileStorage;
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        Intrinsics.checkNotNullParameter(list, "migrations");
        Intrinsics.checkNotNullParameter(coroutineScope, "scope");
        // Storage always runs on the IO dispatcher; action is passed through unchecked.
        fileStorage = new FileStorage(serializer, DispatcherHolder.IO, action);
        // A null transform falls back to MultiTypeAdapter(8).
        DataTransform dataTransform = transform == null ? new MultiTypeAdapter(8) : transform;
        // All migrations are wrapped into one MigrationsLambda, so the store gets a one-element
        // list.
        List migrations = ListUtils.listOf(new MigrationsLambda(list, null));
        return new DataStoreImpl(fileStorage, migrations, dataTransform, coroutineScope);
    }
}
