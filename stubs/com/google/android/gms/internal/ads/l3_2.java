/* Stand-in for the small LRU cache (Glide's LruCache under an R8 name): keeps up to the given count. */
package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;
import java.util.Map;

public class l3_2 {
    private final long maxSize;
    private final LinkedHashMap<Object, Object> map = new LinkedHashMap<>(16, 0.75f, true);

    public l3_2(long maxSize) {
        this.maxSize = maxSize;
    }

    public Object b(Object key) {
        return map.get(key);
    }

    public void e(Object key, Object value) {
        map.put(key, value);
        while (map.size() > maxSize) {
            map.remove(map.keySet().iterator().next());
        }
    }
}
