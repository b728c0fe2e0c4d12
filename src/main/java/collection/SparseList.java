/*
 * Keeps parallel key and value arrays in which a removed entry becomes Tombstone.DELETED and the
 * garbage flag is set; size() and valueAt() compact the arrays first, so their indexes count live
 * entries only.
 */
package collection;

/** An int-keyed sparse list (androidx.collection's SparseArrayCompat); removal leaves a Tombstone. */
public class SparseList {
    public int[] keys = new int[10];
    public Object[] values = new Object[10];
    public int size;
    public boolean garbage;

    public int size() {
        gc();
        return size;
    }

    public Object valueAt(int index) {
        gc();
        return values[index];
    }

    private void gc() {
        if (!garbage) {
            return;
        }
        int o = 0;
        for (int i = 0; i < size; i++) {
            // For example, values [a, DELETED, b] with size 3 become [a, b, null] with size 2, and
            // each key moves along with its value.
            if (values[i] != Tombstone.DELETED) {
                keys[o] = keys[i];
                values[o++] = values[i];
            }
        }
        for (int i = o; i < size; i++) {
            values[i] = null;
        }
        size = o;
        garbage = false;
    }
}
