// Stand-in for the app's event analytics (Firebase Analytics, not served): keeps nothing.
package analytics;

import android.os.Bundle;

public final class Analytics {
    public static final Analytics instance = new Analytics();

    public static Analytics getInstance() {
        return instance;
    }

    public static void logEvent(Bundle params, String event) {
    }

    public static void trackEvent(String event) {
    }
}
