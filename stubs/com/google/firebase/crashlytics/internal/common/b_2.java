/* Stand-in for Firebase Crashlytics internals (the files reach its non-public members; no crash reports are kept or sent here). */
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.persistence.FileStore;

import java.util.concurrent.Executor;

/** The crash controller. */
public class b_2 {
    public static final crash.ReportFileFilter t = new crash.ReportFileFilter();
    public final Reports m = new Reports();
    public final Reports j = m;
    public Object c;

    public String f() {
        return null;
    }

    public final Workers e = new Workers();
    public final DataCollection b = new DataCollection();
    public final FileStore g = new FileStore();
    public final TaskCompletionSource<Void> r = new TaskCompletionSource<>();

    public static Task a(b_2 controller) {
        return Tasks.forResult(null);
    }

    public static class Reports {
        public Task sendReports(Executor executor, String token) {
            return Tasks.forResult(null);
        }

        public void removeAllReports() {
        }

        public boolean hasCrashDataForSession(String sessionId) {
            return false;
        }
    }

    public static class Workers {
        /**
         * Runs each task at once on the calling thread, while Crashlytics runs its common work on
         * a background worker.
         */
        public Executor common = Runnable::run;
    }

    public static class DataCollection {
        public void grantDataCollectionPermission(boolean granted) {
        }
    }
}
