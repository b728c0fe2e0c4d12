// Stand-in for Firebase's heart-beat storage (not served): the day format and the count key its
// clean-up (ResultCallbackTask 8) reads; nothing constructs it.
package dates;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public class DateKeyHelper {
    public static final Preferences.Key DEFAULT_KEY = PreferencesKeys.longKey("fire-count");

    public String formatDate(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date(millis));
    }
}
