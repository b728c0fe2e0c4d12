/*
 * of() lowercases through jsoup's Normalizer so that case variants match, while the constructor
 * keeps the text unchanged.
 */
package app.keys;

import org.jsoup.internal.Normalizer;

public final class LowerCaseKey extends StringKey {
    public static LowerCaseKey of(String value) {
        return new LowerCaseKey(Normalizer.lowerCase(value));
    }

    public LowerCaseKey(String value) {
        super(value);
    }
}
