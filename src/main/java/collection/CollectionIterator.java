/*
 * Index-based iterator shared by ArrayMap's key and value views and by ArraySet, picking the
 * backing call by kind. size is fixed at construction and changes only through this iterator's own
 * remove, so changes made to the backing store elsewhere during iteration go unnoticed.
 */
package collection;

import androidx.collection.ArraySet;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CollectionIterator implements Iterator {
    public int size;
    public int index;
    public boolean canRemove;
    // 0: map keys, 1: map values, otherwise the elements of an ArraySet.
    public int kind;
    public Object backing;

    public CollectionIterator(int size) {
        this.size = size;
    }

    public final Object elementAt(int index) {
        switch (kind) {
            case 0:
                return ((ArrayMap) backing).keyAt(index);
            case 1:
                return ((ArrayMap) backing).valueAt(index);
            default:
                return ((ArraySet) backing).valueAt(index);
        }
    }

    public final void removeAt(int index) {
        switch (kind) {
            case 0: {
                ((ArrayMap) backing).removeAt(index);
                return;
            }
            case 1: {
                ((ArrayMap) backing).removeAt(index);
                return;
            }
            default:
                ((ArraySet) backing).removeAt(index);
        }
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object result = elementAt(index);
        index++;
        canRemove = true;
        return result;
    }

    @Override
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException("Call next() before removing an element.".toString());
        }

        // Steps back to the element next() just returned and removes it. Later elements shift
        // down, so the following next() reads the one after it. Example: size 3 after two next()
        // calls: index becomes 1, element 1 is removed, size becomes 2, and next() returns the old
        // element 2.
        index--;
        removeAt(index);

        size -= 1;
        canRemove = false;
    }

    public CollectionIterator(ArrayMap map, int kind) {
        this(map.size());
        this.kind = kind;
        this.backing = map;
    }

    public CollectionIterator(ArraySet set) {
        this(set.size());
        this.kind = 2;
        this.backing = set;
    }
}
