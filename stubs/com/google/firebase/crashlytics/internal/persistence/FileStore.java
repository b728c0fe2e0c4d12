/* Stand-in for Firebase Crashlytics internals (the files reach its non-public members; no crash reports are kept or sent here). */
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Collections;
import java.util.List;

public class FileStore {
    public File getCommonFile(String name) {
        return new File(System.getProperty("java.io.tmpdir"), name);
    }

    public List<File> getCommonFiles(FilenameFilter filter) {
        return Collections.emptyList();
    }
}
