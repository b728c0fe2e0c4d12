// Stand-in for Firebase Installations (not part of this build): no installation exists.
package com.google.firebase.installations;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public class FirebaseInstallations {
    public static final Object m = new Object();
    public Service b = new Service();
    public App a = new App();

    public void j(Object listener) {
    }

    public PersistedInstallationEntry d() {
        return new PersistedInstallationEntry();
    }

    public void e(PersistedInstallationEntry entry) {
    }

    public static class Service {
        public void deleteFirebaseInstallation(String apiKey, String fid, String projectId, String refreshToken) throws FirebaseInstallationsException {
        }
    }

    public static class App {
        public Options getOptions() {
            return new Options();
        }
    }

    public static class Options {
        /**
         * Gives null, unlike FirebaseOptions, which requires a non-empty API key.
         */
        public String getApiKey() {
            return null;
        }

        public String getProjectId() {
            return null;
        }
    }
}
