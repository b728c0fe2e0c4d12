/*
 * Wraps a non-null string, rejecting null through Validate.notNull, as a key that equals only a
 * key of the exact same runtime class with an equal value. It hashes and prints as that value.
 * Keys of different subclasses with identical text are therefore unequal yet share a hash code.
 */
package app.keys;

import org.jsoup.helper.Validate;

import java.util.Objects;

public abstract class StringKey {
    public final String value;

    public StringKey(String value) {
        Validate.notNull(value);
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        StringKey other = (StringKey) obj;
        return Objects.equals(value, other.value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return value;
    }
}
