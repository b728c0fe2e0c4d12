// Stands in for androidx.datastore's internal MultiProcessCoordinator: its files, the lazy shared
// counter and the lock / counter entry points its continuations re-enter.
package app.datastore.core;

import java.io.File;
import java.io.IOException;

import kotlin.Lazy;
import kotlin.coroutines.Continuation;

public abstract class CounterHolder {
    public File directory;
    public String primaryFileName;
    public String backupFileName;
    public Lazy lazyCounter;

    // The coordinator's files are created with their parent directories on first use.
    public static void validateFile(CounterHolder holder, File file) throws IOException {
        file.getParentFile().mkdirs();
        file.createNewFile();
    }

    public abstract Object acquireLock(Object exclusive, Continuation continuation);

    public abstract Object createCounter(Object counter, Continuation continuation);
}
