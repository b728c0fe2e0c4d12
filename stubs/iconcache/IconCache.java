// Stand-in for a renamed library icon cache (R8 names) read by ResultTask's default case; nothing constructs it.
package iconcache;

import android.graphics.Bitmap;

import java.io.File;

public class IconCache {
    public Object application;
    public Object folderIconFile;
    public Object iconFile;
    public Object iconSource;

    public String resolvePath(Object options) {
        return String.valueOf(iconFile);
    }

    public static void writeBitmap(Bitmap bitmap, File file) {
    }
}
