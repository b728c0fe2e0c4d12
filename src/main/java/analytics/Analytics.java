package analytics;

import android.os.Bundle;

/**
 * The app's event analytics, which keeps nothing (the analytics service is not part of this
 * build), and the app lambda roles R8 merged into the same class: kinds 4, 5, 10 and 16 (the files
 * list's delete chain) and 8 (a category's files counted for its tile).
 */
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

    /** Kind 4: path to File; kind 10: the deleted File back to its path; kind 8: files to count and size. */
    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 4:
                return new java.io.File((String) value);
            case 10:
                return ((java.io.File) value).getAbsolutePath();
            case 8:
                ph.CategoryStats stats = new ph.CategoryStats();
                for (Object item : (java.util.List) value) {
                    stats.count++;
                    stats.size += ((files.FileItem) item).size;
                }
                return stats;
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
