// Stand-ins for the older WorkManager's generated WorkProgress DAO parts (an insertion adapter and
// two shared statements) that the DAO copy in app.dispatch.TaskHub (kind 3) builds over its Room
// database; work-runtime 2.12 generates them differently. They keep the database only.
package c3

import androidx.room.RoomDatabase

class b_2(val database: RoomDatabase, val kind: Int)

class e_2(val database: RoomDatabase, val kind: Int)
