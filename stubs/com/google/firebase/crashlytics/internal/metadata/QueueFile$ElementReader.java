// Stands in for Crashlytics' QueueFile.ElementReader (Crashlytics is not part of the build).
package com.google.firebase.crashlytics.internal.metadata;

import java.io.IOException;
import java.io.InputStream;

public interface QueueFile$ElementReader {
    void read(InputStream stream, int length) throws IOException;
}
