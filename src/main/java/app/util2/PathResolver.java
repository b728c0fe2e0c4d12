package app.util2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/** Turns the player's intent data into a playable path: file URIs give their path, content URIs their _data column. */
public final class PathResolver {
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            } catch (Exception ignored) {
            }
        }
        return uri.toString();
    }
}
