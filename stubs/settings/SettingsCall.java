// Stand-in for Firebase Crashlytics internals (Crashlytics is not part of this build): keeps nothing.
package settings;

public interface SettingsCall {
}
