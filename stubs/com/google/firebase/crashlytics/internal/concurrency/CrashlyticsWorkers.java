// Stand-in for Crashlytics' internal worker threads (Crashlytics is not part of the build): one plain executor.
package com.google.firebase.crashlytics.internal.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CrashlyticsWorkers {
    public final Worker network = new Worker();

    public static void checkBackgroundThread() {
    }

    public static void checkBlockingThread() {
    }

    public static final class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public ExecutorService getExecutor() {
            return executor;
        }
    }
}
