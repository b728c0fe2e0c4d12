/*
 * On each invoke, produces either a validated file under the owner's directory or a native shared
 * counter mapped over the primary file, chosen by the arity field. The counter branch gets its
 * file through the primary-file branch, so both share the same path and checks.
 */
package app.datastore.core;

import android.os.ParcelFileDescriptor;

import androidx.datastore.core.NativeSharedCounter;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FileProducer extends Lambda implements Function0 {
    public final int arity;
    public final CounterHolder owner;

    public FileProducer(CounterHolder counterHolder, int i) {
        super(0);
        this.arity = i;
        this.owner = counterHolder;
    }

    // 0: primary file, 1: shared counter mapped from the primary file, other: backup file
    @Override
    public final Object invoke() {
        try {
            switch (this.arity) {
                case 0: {
                    // No separator is inserted, so "/data/x" plus "c" gives "/data/xc";
                    // primaryFileName must start with one to land inside the directory.
                    File file = new File(this.owner.directory.getAbsolutePath() + this.owner.primaryFileName);
                    CounterHolder.validateFile(this.owner, file);
                    return file;
                }
                case 1: {
                    // The library has to be loaded before any of the native counter calls below.
                    System.loadLibrary("datastore_shared_counter");
                    File file2 = (File) new FileProducer(this.owner, 0).invoke();
                    ParcelFileDescriptor parcelFileDescriptor = null;
                    SharedCounter create;
                    try {
                        parcelFileDescriptor = ParcelFileDescriptor.open(file2, 939524096);
                        int fd = parcelFileDescriptor.getFd();
                        NativeSharedCounter nativeCounter = SharedCounter.nativeCounter;
                        // The counter file is truncated before mapping, and any non-zero status
                        // aborts with an IOException.
                        if (nativeCounter.nativeTruncateFile(fd) != 0) {
                            throw new IOException("Failed to truncate counter file");
                        }
                        long total = nativeCounter.nativeCreateSharedCounter(fd);
                        // A negative value means the mapping failed; any other value is passed to
                        // SharedCounter.
                        if (total < 0L) {
                            throw new IOException("Failed to mmap counter file");
                        }
                        create = new SharedCounter(total);
                    } catch (Throwable th) {
                        // The descriptor is closed on failure as well as on success, and the
                        // original error is rethrown. If open itself failed, the descriptor is
                        // still null and nothing is closed.
                        if (parcelFileDescriptor != null) {
                            parcelFileDescriptor.close();
                        }
                        throw th;
                    }
                    parcelFileDescriptor.close();
                    return create;
                }
                default: {
                    File file3 = new File(this.owner.directory.getAbsolutePath() + this.owner.backupFileName);
                    CounterHolder.validateFile(this.owner, file3);
                    return file3;
                }
            }
        } catch (Throwable thrown) {
            // Function0.invoke cannot declare checked exceptions, so IOException and others pass
            // through unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
