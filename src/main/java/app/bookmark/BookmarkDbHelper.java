/*
 * SQLite helper for one bookmark table whose name is held in tableName. It creates the table, maps
 * BookmarkEntry objects to and from rows, and rewrites the bitmap column for a url. Bitmaps are
 * stored as PNG byte blobs and decoded back on read. Booleans are stored as integers and read back
 * as true only when the value is 1.
 */
package app.bookmark;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.internal.play_billing.j0_2;

import java.io.ByteArrayOutputStream;

import app.model.BookmarkEntry;

public final class BookmarkDbHelper extends SQLiteOpenHelper {
    /**
     * onCreate reads this to build its CREATE statement, so it must be assigned before the
     * database is first opened through getWritableDatabase or getReadableDatabase.
     */
    public String tableName;

    /**
     * Only the bitmap is optional. With a null bitmap no bitmap key is put, so an insert leaves
     * the column at its NULL default and an update leaves it unchanged. Columns such as priority
     * or title_color are never written here and keep their table defaults.
     */
    public static ContentValues toContentValues(BookmarkEntry bookmarkEntity) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", bookmarkEntity.title);
        contentValues.put("url", bookmarkEntity.url);
        contentValues.put("icon_url", bookmarkEntity.iconUrl);
        contentValues.put("type", bookmarkEntity.type);
        contentValues.put("is_preset", Boolean.valueOf(bookmarkEntity.isPreset));
        contentValues.put("serial_number", bookmarkEntity.serialNumber);
        contentValues.put("is_delete_flag", Boolean.valueOf(bookmarkEntity.isDeleteFlag));
        contentValues.put("visit_count", Long.valueOf(bookmarkEntity.visitCount));
        Bitmap bitmap = bookmarkEntity.bitmap;
        if (bitmap != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            contentValues.put("bitmap", byteArrayOutputStream.toByteArray());
        }
        return contentValues;
    }

    /**
     * Each call looks up the column indexes by name. A null blob, or one whose decoding runs out
     * of memory, leaves bitmap null, and decodeByteArray also returns null for bytes it cannot
     * decode.
     */
    public static BookmarkEntry fromCursor(Cursor cursor) {
        BookmarkEntry newAddItem = new BookmarkEntry();
        newAddItem.title = cursor.getString(cursor.getColumnIndex("title"));
        newAddItem.url = cursor.getString(cursor.getColumnIndex("url"));
        newAddItem.iconUrl = cursor.getString(cursor.getColumnIndex("icon_url"));
        newAddItem.type = cursor.getString(cursor.getColumnIndex("type"));
        newAddItem.isPreset = cursor.getInt(cursor.getColumnIndex("is_preset")) == 1;
        newAddItem.serialNumber = cursor.getString(cursor.getColumnIndex("serial_number"));
        newAddItem.visitCount = cursor.getInt(cursor.getColumnIndex("visit_count"));
        newAddItem.isDeleteFlag = cursor.getInt(cursor.getColumnIndex("is_delete_flag")) == 1;
        Bitmap bitmap = null;
        byte[] blob = cursor.getBlob(cursor.getColumnIndex("bitmap"));
        if (blob != null) {
            try {
                bitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length);
            } catch (OutOfMemoryError unused) {
            }
        }
        newAddItem.bitmap = bitmap;
        return newAddItem;
    }

    /**
     * Returns the number of rows whose url equals the argument, which is 0 if none match. It
     * returns -1 when anything throws, including a null bitmap. The url is bound as a query
     * argument, not spliced into the SQL text.
     */
    public final long updateBitmap(String url, Bitmap bitmap) {
        try {
            SQLiteDatabase sQLiteDatabase = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            contentValues.put("bitmap", byteArrayOutputStream.toByteArray());
            return sQLiteDatabase.update(this.tableName, contentValues, "url=?", new String[]{url});
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Builds the result from str and a single quote on each side, through j0_2.o.
     */
    public static String quote(String str) {
        return j0_2.o("'", str, "'");
    }

    /**
     * tableName is not set here, so the caller assigns it before the first open.
     */
    public BookmarkDbHelper(Context context, String str, SQLiteDatabase.CursorFactory cursorFactory, int i) {
        super(context, str, cursorFactory, i);
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("CREATE TABLE if not exists " + this.tableName + " ( _id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, serial_number TEXT, title TEXT, title_color INTEGER, icon_url TEXT, type TEXT, priority INTEGER default 0, is_deleteable INTEGER default 1, is_editable INTEGER default 0, is_edited INTEGER default 0, is_preset INTEGER default 0, is_delete_flag INTEGER default 0, visit_count INTEGER default 0, bitmap BLOB DEFAULT NULL );");
    }

    /**
     * Empty, so a version increase leaves the existing table and rows as they are.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
    }

    /**
     * SQLiteOpenHelper's default onDowngrade throws. Here a lower version just reruns the "if not
     * exists" CREATE, so an existing table and its rows are kept.
     */
    @Override
    public final void onDowngrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        onCreate(sQLiteDatabase);
    }
}
