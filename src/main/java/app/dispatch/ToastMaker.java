/*
 * Wraps Toast.makeText for callers that pass the context, duration and text or resource id in
 * other orders; it builds the toast but does not show it.
 */
package app.dispatch;

import android.content.Context;
import android.widget.Toast;

/** Toast.makeText under the two argument orders its callers use. */
public final class ToastMaker {
    public static Toast makeText(Context context, int duration, CharSequence text) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(int resId, Context context, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    /**
     * The short length, which a caller can pass as the duration.
     */
    public static final int defaultDuration = Toast.LENGTH_SHORT;
}
