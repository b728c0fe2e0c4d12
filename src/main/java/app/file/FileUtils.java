/*
 * Deletes and replaces files, turning each failure into an exception. replace and delete rethrow
 * checked IOExceptions without declaring them.
 */
package app.file;

import com.google.android.gms.internal.play_billing.ChunkTable;

import java.io.File;
import java.io.IOException;

public final class FileUtils {
    public static final FileUtils INSTANCE = new FileUtils();

    /**
     * Empties a directory depth first but leaves the directory itself. Subdirectories are emptied
     * before their own delete. A path whose listing is null, such as a plain file, throws
     * IOException.
     */
    public final void deleteRecursively(File file) throws IOException {
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            throw new IOException(ChunkTable.concat(file, "not a readable directory: "));
        }
        for (File file2 : listFiles) {
            if (file2.isDirectory()) {
                deleteRecursively(file2);
            }
            if (!file2.delete()) {
                throw new IOException(ChunkTable.concat(file2, "failed to delete "));
            }
        }
    }

    /**
     * Removes the target first, then renames the source onto it; a missing target is not an error.
     */
    public final void replace(File file, File file2) {
        try {
            delete(file2);
            if (!file.renameTo(file2)) {
                throw new IOException("failed to rename " + file + " to " + file2);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void delete(File file) {
        try {
            // Succeeds when the file is deleted or was already absent.
            if (!file.delete() && file.exists()) {
                throw new IOException(ChunkTable.concat(file, "failed to delete "));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown unchanged. The return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
