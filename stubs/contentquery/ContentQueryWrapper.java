// Stands in for a library's content-provider query wrapper interface (a provider client it closes and queries).
package contentquery;

import android.database.Cursor;
import android.net.Uri;

public interface ContentQueryWrapper {
    void close();

    Cursor query(Uri uri, String[] projection, String[] selectionArgs);
}
