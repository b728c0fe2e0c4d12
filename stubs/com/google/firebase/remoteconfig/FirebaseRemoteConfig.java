// Stand-in for Firebase Remote Config: the served firebase-config needs a Firebase project
// (FirebaseApp options) and fetches from Google's servers, which no run here may reach. No remote
// values: a fetch fails, nothing activates, every key reads "", false or 0.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forException(new IllegalStateException("Remote config is not available"));
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        return "";
    }

    public boolean getBoolean(String key) {
        return false;
    }

    public long getLong(String key) {
        return 0L;
    }

    /** The settings store the library's setters write to; keeps nothing. */
    public final Settings i = new Settings();

    public static class Settings {
        public void setCustomSignals(java.util.Map signals) {
        }

        public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        }
    }
}
