/*
 * Presents a delegate map as if it held no null key: lookups, views, size, emptiness, equality and
 * hash code all skip that mapping, using live views filtered by EntryFilter kinds 0 and 1.
 */
package app.stream;

import com.google.common.collect.ForwardingMap;
import com.google.common.collect.Iterators;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Set;


public final class NullKeyFilteredMap extends ForwardingMap {
    public final Map map;

    public NullKeyFilteredMap(Map map) {
        this.map = map;
    }

    @Override
    public final boolean containsKey(Object obj) {
        return obj != null && super.containsKey(obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        // Scans the filtered entries, so a value stored only under the null key is not found.
        return Iterators.contains(Iterators.transform(entrySet().iterator(), e -> ((Map.Entry) e).getValue()), obj);
    }

    @Override
    public final Set entrySet() {
        return Sets.filter(super.entrySet(), new EntryFilter(1));
    }

    @Override
    public final boolean equals(Object obj) {
        return obj != null && (obj == this || (obj instanceof Map ? entrySet().equals(((Map) obj).entrySet()) : false));
    }

    public final Object f() {
        return map;
    }

    @Override
    public final Map delegate() {
        return map;
    }

    @Override
    public final Object get(Object obj) {
        if (obj == null) {
            return null;
        }
        // Non-null values must be lists, since the result is cast to List.
        return (List) super.get(obj);
    }

    @Override
    public final int hashCode() {
        return entrySet().hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return super.isEmpty() || (super.size() == 1 && super.containsKey(null));
    }

    @Override
    public final Set keySet() {
        return Sets.filter(super.keySet(), new EntryFilter(0));
    }

    @Override
    public final int size() {
        // Example: a delegate {null=a, k=b} gives 2 minus 1, so 1; likewise isEmpty treats
        // {null=a} alone as empty.
        return super.size() - (super.containsKey(null) ? 1 : 0);
    }
}
