/*
 * Process-wide LRU store of arbitrary objects keyed by string, created lazily once and shared
 * through getInstance; get and put lock on the instance so a read and a replace-write never
 * interleave.
 */
package polaris.downloader.extractor;

import android.text.TextUtils;
import android.util.LruCache;

public class MemoryCache {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built cache to
     * other threads.
     */
    private static volatile MemoryCache instance;

    private LruCache<String, Object> cache;

    private MemoryCache() {
        // sizeOf is not overridden, so each entry counts as 1 and the limit is a number of entries
        // equal to an eighth of the heap limit in bytes.
        cache = new LruCache<String, Object>((int) Runtime.getRuntime()
                .maxMemory() / 8);
    }

    public static MemoryCache getInstance() {
        if (instance == null) {
            synchronized (MemoryCache.class) {
                if (instance == null) {
                    instance = new MemoryCache();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String key, Class<T> clazz) {
        try {
            return (T) cache.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null or empty key is ignored, while a null value makes LruCache throw out of this method.
     */
    public synchronized void put(String key, Object obj) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (cache.get(key) != null) {
            cache.remove(key);
        }
        cache.put(key, obj);
    }

    public boolean contains(String key) {
        return cache.get(key) != null;
    }

}
