/*
 * Adapts SimpleArrayMap to java.util.Map by adding the entry, key and values views plus the bulk
 * key operations that KeySet delegates to.
 */
package collection;

import androidx.collection.SimpleArrayMap;
import androidx.datastore.preferences.protobuf.z0_2;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import mapviews.MapCollection;

/**
 * Map backed by SimpleArrayMap. The entry, key and value views are created once on first use and
 * cached, so repeated calls return the same live object.
 */
public class ArrayMap extends SimpleArrayMap implements Map {
    public z0_2 entrySetView;
    public KeySet keySetView;
    public MapCollection valuesView;

    @Override
    public final Set entrySet() {
        z0_2 s = this.entrySetView;
        if (s == null) {
            s = new z0_2(this, 7);
            this.entrySetView = s;
        }
        return s;
    }

    @Override
    public final Set keySet() {
        KeySet s = this.keySetView;
        if (s == null) {
            s = new KeySet(this);
            this.keySetView = s;
        }
        return s;
    }

    /**
     * An empty collection yields true; the loop stops at the first missing key.
     */
    public final boolean containsAllKeys(Collection keySet) {
        for (Object obj : keySet) {
            if (!super.containsKey(obj)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether anything was removed comes from comparing sizes, so keys that are absent or repeated
     * in the collection don't count.
     */
    public final boolean removeAllKeys(Collection collection) {
        int initSize = size();
        for (Object key : collection) {
            super.remove(key);
        }
        return initSize != size();
    }

    /**
     * Walks from the last index down, because removeAt shifts later entries left and a forward
     * walk would skip one. Example: keys [a,b,c] retaining {b}: index 2 removes c, index 1 keeps
     * b, index 0 removes a.
     */
    public final boolean retainAllKeys(Collection collection) {
        int initSize = size();
        for (int i = initSize - 1; i >= 0; i--) {
            if (!collection.contains(keyAt(i))) {
                removeAt(i);
            }
        }
        return initSize != size();
    }

    @Override
    public final void putAll(Map map) {
        int significantSize = size();
        // Growing once to the combined size avoids repeated reallocation; overwritten keys make
        // this an upper bound.
        ensureCapacity(significantSize + map.size());
        Set<Map.Entry> entrySet = map.entrySet();
        for (Map.Entry entry : entrySet) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection values() {
        MapCollection s = this.valuesView;
        if (s == null) {
            s = new MapCollection(this, 1);
            this.valuesView = s;
        }
        return s;
    }

    public ArrayMap() {
    }

    /**
     * The argument is unused, so the map starts at default capacity.
     */
    public ArrayMap(int ignored) {
    }

    public ArrayMap(int capacity, int ignored) {
        super(capacity);
    }

    public ArrayMap(final SimpleArrayMap array) {
        super(array);
    }
}
