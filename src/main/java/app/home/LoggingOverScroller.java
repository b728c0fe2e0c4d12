/*
 * Reads current and final Y around the superclass call but discards them, so scrolling behaves
 * exactly like a plain OverScroller.
 */
package app.home;

import android.content.Context;
import android.widget.OverScroller;

public final class LoggingOverScroller extends OverScroller {
    public LoggingOverScroller(Context context) {
        super(context);
    }

    @Override
    public final boolean computeScrollOffset() {
        getCurrY();
        getFinalY();
        boolean result = super.computeScrollOffset();
        getCurrY();
        getFinalY();
        return result;
    }
}
