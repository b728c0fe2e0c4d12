// Stand-in for a renamed library icon cache (R8 names) read by ResultTask's default case; nothing constructs it.
package iconsource;

import android.graphics.Bitmap;

public interface IconSource {
    Bitmap loadBitmap(Object options);
}
