// Stand-in for androidx.core ResourcesCompat's internal per-thread TypedValue cache (not public there).
package resutil;

public final class ResourceCache {
    public static final ThreadLocal threadCache = new ThreadLocal();
}
