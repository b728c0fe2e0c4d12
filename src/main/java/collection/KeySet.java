/*
 * Presents an ArrayMap's keys as a live Set. Lookups, removals and clear act directly on the map,
 * while adding throws because a key cannot be added without a value. Iteration uses
 * CollectionIterator in key mode.
 */
package collection;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class KeySet implements Set {
    public final ArrayMap map;

    public KeySet(ArrayMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return map.containsKey(element);
    }

    @Override
    public final boolean containsAll(Collection elements) {
        return map.containsAllKeys(elements);
    }

    /**
     * Equal when the other Set has the same size and every element of it is a key here, as the Set
     * contract requires. A NullPointerException or ClassCastException from either side counts as
     * not equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof Set)) return false;
        Set that = (Set) other;

        try {
            int size = this.size();
            int oSize = that.size();

            if (size != oSize) {
                return false;
            }

            return this.containsAll(that);
        } catch (NullPointerException | ClassCastException unused) {
            return false;
        }
    }

    /**
     * Sum of key hashes, with null as 0, matching the Set.hashCode contract so equal sets of other
     * classes hash alike.
     */
    @Override
    public final int hashCode() {
        ArrayMap map = this.map;
        int sum = 0;
        Object obj = null;

        for (int i = map.size() - 1; i >= 0; i--) {
            obj = map.keyAt(i);
            sum = sum + (obj == null ? 0 : obj.hashCode());
        }

        return sum;
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new CollectionIterator(this.map, 0);
    }

    @Override
    public final boolean remove(Object element) {
        ArrayMap map = this.map;
        int indexOfKey = map.indexOfKey(element);

        // A negative index means the key is absent; the map is left unchanged.
        if (indexOfKey < 0) {
            return false;
        }

        map.removeAt(indexOfKey);
        return true;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        return this.map.removeAllKeys(elements);
    }

    @Override
    public final boolean retainAll(Collection elements) {
        return this.map.retainAllKeys(elements);
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final Object[] toArray() {
        ArrayMap map = this.map;
        Object[] arr = new Object[map.size()];

        for (int i = 0; i < arr.length; i++) {
            arr[i] = map.keyAt(i);
        }

        return arr;
    }

    /**
     * Uses the given array when it is large enough, otherwise allocates one of the same component
     * type and exact size. When the array is longer than needed, the slot right after the last key
     * is set to null. Example: 2 keys into a length-4 array fill slots 0 and 1, null slot 2, and
     * leave slot 3 untouched.
     */
    @Override
    public final Object[] toArray(Object[] arr) {
        ArrayMap map = this.map;
        int size = map.size();
        Object[] target = arr;

        if (arr.length < size) {
            Class<?> clazz = arr.getClass().getComponentType();
            target = (Object[]) Array.newInstance(clazz, size);
        }

        for (int i = 0; i < size; i++) {
            target[i] = map.keyAt(i);
        }

        if (target.length > size) {
            target[size] = null;
        }

        return target;
    }
}
