/*
 * Forwards a preference click to the stored callback, passing the PreferenceHolder given at
 * construction rather than the clicked Preference, and always reports the click as handled.
 */
package app.settings.listeners;

import android.preference.Preference;

import kotlin.jvm.functions.Function1;

public final class PreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final Function1 callback;
    public final PreferenceHolder holder;

    public PreferenceClickListener(Function1 callback, PreferenceHolder holder) {
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        this.callback.invoke(this.holder);
        return true;
    }
}
