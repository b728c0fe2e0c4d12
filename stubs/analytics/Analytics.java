// Stand-in for the app's event analytics (Firebase Analytics, not served): keeps nothing. R8 merged app lambda
// roles into the same class; those kinds (4, 5, 10, 16: the files list's delete chain; 8: the downloads page's
// category tiles) are real code below.
package analytics;

import android.os.Bundle;

public final class Analytics implements io.reactivex.functions.Predicate, io.reactivex.functions.Function, io.reactivex.functions.Consumer {
    public static Analytics instance = new Analytics();

    public static Analytics getInstance() {
        return instance;
    }

    public static void logEvent(Bundle params, String event) {
    }

    // App lambda roles merged into this class (kind 0 is the event logger above).
    public final int kind;

    public Analytics() {
        this(0);
    }

    public Analytics(int kind) {
        this.kind = kind;
    }

    /** Kind 5: only non-empty paths go on to be deleted. */
    @Override
    public boolean test(Object value) {
        return !android.text.TextUtils.isEmpty((String) value);
    }

    /** Kind 4: path to File; kind 10: the deleted File back to its path; kind 8: a category's files to their count and size. */
    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 4:
                return new java.io.File((String) value);
            case 8:
                ph.CategoryStats stats = new ph.CategoryStats();
                for (files.FileItem item : (java.util.List<files.FileItem>) value) {
                    stats.count++;
                    stats.size += item.size;
                }
                return stats;
            case 10:
                return ((java.io.File) value).getAbsolutePath();
            default:
                return value;
        }
    }

    /** Kind 16: an error from an event stream is logged. */
    @Override
    public void accept(Object value) {
        android.util.Log.e("Analytics", "event stream failed", (Throwable) value);
    }

    public static void trackEvent(String event) {
    }
}
