/*
 * ArrayList that exposes its protected modCount and has a public enabled flag that starts true.
 */
package app.compat;

import java.util.ArrayList;

public final class TrackedList extends ArrayList {
    public boolean enabled;

    public TrackedList(int cap) {
        super(cap);
        this.enabled = true;
    }

    public final int getModCount() {
        return this.modCount;
    }
}
