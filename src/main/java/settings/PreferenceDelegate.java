/*
 * Reads and writes one SharedPreferences key, choosing getBoolean, getInt, getLong or getString by
 * the default's runtime type, and builds the Kotlin property references that AppSettings indexes.
 */
package settings;

import android.content.SharedPreferences;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/** One setting kept in SharedPreferences under its key; the default's type picks how it is stored. */
public final class PreferenceDelegate<T> implements ReadWriteProperty<Object, T> {
    private final SharedPreferences prefs;
    private final String key;
    private final T defaultValue;

    public PreferenceDelegate(SharedPreferences prefs, String key, T defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /** A property reference as the Kotlin compiler makes it for a delegated property of AppSettings. */
    static KProperty<?> property(String name) {
        // Owner AppSettings with signature "get" plus the name plus "()", so "turboMode" gives
        // "getturboMode()"; the delegates never read it.
        return Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, name, "get" + name + "()", 0));
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getValue(Object thisRef, KProperty<?> property) {
        // Dispatches on the default, not the stored value, so a key written under another type
        // throws ClassCastException from SharedPreferences; any default that is not Boolean,
        // Integer or Long is cast to String.
        Object d = defaultValue;
        if (d instanceof Boolean) return (T) (Boolean) prefs.getBoolean(key, (Boolean) d);
        if (d instanceof Integer) return (T) (Integer) prefs.getInt(key, (Integer) d);
        if (d instanceof Long) return (T) (Long) prefs.getLong(key, (Long) d);
        return (T) prefs.getString(key, (String) d);
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, T value) {
        SharedPreferences.Editor editor = prefs.edit();
        // Dispatches on the value's own type; a null value falls to putString, which removes the
        // key.
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else editor.putString(key, (String) value);
        editor.apply();
    }
}
