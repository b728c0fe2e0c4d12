// Stands in for androidx.collection ArrayMap's values view (ValueCollection) as collection.ArrayMap
// builds it, with kind 1 (values).
package mapviews;

import java.util.AbstractCollection;
import java.util.Iterator;

import collection.ArrayMap;
import collection.CollectionIterator;

public final class MapCollection extends AbstractCollection {

    public final ArrayMap map;
    public final int kind;

    public MapCollection(ArrayMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        return new CollectionIterator(map, kind);
    }

    @Override
    public int size() {
        return map.size();
    }
}
