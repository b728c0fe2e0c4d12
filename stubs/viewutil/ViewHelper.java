// Stand-in for the library view helper that BackgroundTask's kind 5 calls before starting its
// animator; no job of the app reaches it, so binding keeps nothing.
package viewutil;

import android.view.View;

public final class ViewHelper {
    public static void bind(View view, Object controller) {
    }
}
