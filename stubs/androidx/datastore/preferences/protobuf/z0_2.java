// Stands in for the R8-merged library class z0_2 in so far as collection.ArrayMap builds it: kind 7
// is androidx.collection ArrayMap's entry-set view.
package androidx.datastore.preferences.protobuf;

import java.util.AbstractSet;
import java.util.Iterator;

import collection.ArrayMap;
import collection.EntryIterator;

public final class z0_2 extends AbstractSet {

    public final ArrayMap map;
    public final int kind;

    public z0_2(ArrayMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        return new EntryIterator(map);
    }

    @Override
    public int size() {
        return map.size();
    }
}
