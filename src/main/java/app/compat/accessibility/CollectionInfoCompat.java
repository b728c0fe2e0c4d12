/*
 * Holds a platform accessibility CollectionInfo, or any object, in a mutable field. The factory
 * builds the platform object, and compareAndSetValue swaps the held value only if the caller
 * passes the very object now held.
 */
package app.compat.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ConcurrentModificationException;

public final class CollectionInfoCompat {

    public static CollectionInfoCompat obtainCollectionInfo(final int rowCount, int colCount, int selectionMode, boolean hierarchical) {
        final CollectionInfoCompat val = new CollectionInfoCompat();
        // The platform obtain takes hierarchical before selectionMode, so the last two arguments
        // swap places here.
        val.value = AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, colCount, hierarchical, selectionMode);
        return val;
    }

    public Object value;

    public CollectionInfoCompat(Object value) {
        this.value = value;
    }

    /**
     * Replaces the value with the update, failing if the current value is not the expected one.
     */
    public void compareAndSetValue(Object expect, Object update) {
        final Object v = this.value;
        if(v != expect) throw new ConcurrentModificationException();
        this.value = update;
    }

    public CollectionInfoCompat() {}
}
