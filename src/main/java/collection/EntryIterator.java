/*
 * Iterates an ArrayMap's entries while itself serving as the Map.Entry for the current slot.
 * next() returns the same object each time, so its key, value, equals and hashCode follow the
 * cursor. The entry methods work only between a next() and the following remove(), and a kept
 * entry reflects wherever the iterator has moved.
 */
package collection;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class EntryIterator implements Iterator, Map.Entry {
    public final ArrayMap map;
    public boolean canRemove;
    public int last;
    public int index;

    /**
     * index starts before the first slot and last is the final valid index, hence hasNext is index
     * < last. For a map of size 2, last is 1 and next() visits indexes 0 and 1.
     */
    public EntryIterator(ArrayMap map) {
        this.map = map;
        this.last = map.size() - 1;
        this.index = -1;
    }

    @Override
    public final boolean equals(Object other) {
        if (!canRemove) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        if (!(other instanceof Map.Entry)) {
            return false;
        }

        Map.Entry e = (Map.Entry) other;
        return Intrinsics.areEqual(e.getKey(), map.keyAt(index))
                && Intrinsics.areEqual(e.getValue(), map.valueAt(index));
    }

    @Override
    public final Object getKey() {
        if (!canRemove) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        return map.keyAt(index);
    }

    @Override
    public final Object getValue() {
        if (!canRemove) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        return map.valueAt(index);
    }

    @Override
    public final boolean hasNext() {
        return index < last;
    }

    @Override
    public final int hashCode() {
        if (!canRemove) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        ArrayMap map = this.map;
        Object key = map.keyAt(index);
        Object value = map.valueAt(index);

        int keyHash = key == null ? 0 : key.hashCode();
        int valueHash = value != null ? value.hashCode() : 0;

        // XOR of the key and value hashes, with null as 0, follows the Map.Entry contract, so an
        // equal entry from another map hashes the same.
        return valueHash ^ keyHash;
    }

    @Override
    public final Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        index++;
        canRemove = true;
        return this;
    }

    @Override
    public final void remove() {
        if (!canRemove) throw new IllegalStateException();
        map.removeAt(index);
        // After removeAt, the next entry shifts into index; moving index and last back by one
        // makes the following next() land on it.
        index--;
        last--;
        canRemove = false;
    }

    @Override
    public final Object setValue(Object newValue) {
        if (!canRemove) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        return map.setValueAt(index, newValue);
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
