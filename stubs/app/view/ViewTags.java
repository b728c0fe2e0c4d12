// Stand-in for androidx.core's ViewCompat static view map that the inset listener copy touches.
package app.view;

import java.util.WeakHashMap;

public final class ViewTags {
    public static final WeakHashMap tags = new WeakHashMap();
}
