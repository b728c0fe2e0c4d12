/*
 * Wraps a Preference so callbacks can reach it later, for example to set its summary.
 */
package app.settings.listeners;

import android.preference.Preference;

public final class PreferenceHolder {
    public final Preference preference;

    public PreferenceHolder(Preference preference) {
        this.preference = preference;
    }
}
