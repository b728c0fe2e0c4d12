/* Stand-in for WorkManager's generated Room insertion adapters: modes 0, 1, 3, 6 pick the entity table. */
package records;

import androidx.room.RoomDatabase;

public class Inserter {
    public Inserter(RoomDatabase db, int mode) {
    }

    public void insert(Record record) {
    }
}
