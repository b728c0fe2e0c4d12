/*
 * Counts holders of an entry list and, when the last holder releases a dirty list, swaps in a copy
 * without null entries.
 */
package app.util2;

import java.util.ArrayList;

public final class RefCountedList {
    public boolean dirty;
    public int refCount;
    public ArrayList entries;

    public RefCountedList() {
        this.entries = new ArrayList();
    }

    public final void acquire() {
        ++refCount;
    }

    public final void release() {
        --refCount;
        // Compaction runs only on the step to exactly zero, e.g. [a, null, b] with refCount 1
        // becomes [a, b]; earlier references keep the old list.
        if (refCount == 0 && dirty) {
            dirty = false;

            // drop the null slots once nobody holds the list any more
            final int size = entries.size();
            final ArrayList kept = new ArrayList(size);
            for (int i = 0; i < size; ++i) {
                if (entries.get(i) != null) {
                    kept.add(entries.get(i));
                }
            }
            this.entries = kept;
        }
    }
}
