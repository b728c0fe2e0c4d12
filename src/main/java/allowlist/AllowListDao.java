package allowlist;

import android.database.sqlite.SQLiteOpenHelper;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/** The allow-list table (allowList: id, url, created); its database opens on first read. */
public class AllowListDao {
    public static final KProperty[] delegatedProperties = new KProperty[1];
    public final ReadOnlyProperty databaseDelegate;

    public AllowListDao(SQLiteOpenHelper helper) {
        databaseDelegate = (thisRef, property) -> helper.getWritableDatabase();
    }
}
