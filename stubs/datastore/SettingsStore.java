// Stand-in for Firebase Sessions' session data store (not served): the session-id key that
// SwitchCallback 6 writes, and the in-memory copy it hands the stored value to (kept nowhere).
package datastore;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public class SettingsStore {
    public static final Preferences.Key currentKey = PreferencesKeys.stringKey("session_id");

    public void update(MutablePreferences preferences, String value) {
    }
}
