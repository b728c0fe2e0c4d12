/* Stand-in for Glide internals that are package-private there: bitmap-pool map entries, disk-cache locks, hex digits. */
package pool;

import java.util.ArrayList;

/** One key's entry in the grouped linked map. */
public class LinkedEntry {
    public final Object key;
    public ArrayList values;
    public LinkedEntry next = this;
    public LinkedEntry prev = this;

    public LinkedEntry(Object key) {
        this.key = key;
    }
}
