// Stand-in for the Pangle SDK video preloading internals (ads SDK not served): nothing is cached.
package videocache;

import java.util.concurrent.ConcurrentHashMap;

public final class VideoCacheRegistry {
    public static final ConcurrentHashMap preloaders = new ConcurrentHashMap();
}
