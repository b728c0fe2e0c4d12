/*
 * Adapts a preference-change event into a call of the stored one-argument callback, casting the
 * new value to Boolean and always returning true so the preference keeps the change.
 */
package app.settings.listeners;

import android.preference.Preference;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanChangeListener implements Preference.OnPreferenceChangeListener {
    public final Function1 callback;

    public BooleanChangeListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object any) {
        Intrinsics.checkNotNullParameter(any, "any");
        Boolean b = (Boolean) any;
        this.callback.invoke(b);
        return true;
    }
}
