/* Stand-in for material-dialogs (not served): only the members the helpers read. */
package p3;

import android.content.Context;
import android.content.res.TypedArray;

/** Resolves a colour from a resource or a theme attribute; 0 when neither gives one. */
public final class c_2 {
    public static int c(Context context, Integer res, Integer attr, Object docs, int mask) {
        if (res != null) {
            return context.getColor(res);
        }
        if (attr == null) {
            return 0;
        }
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }
}
