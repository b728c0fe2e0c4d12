/*
 * Like LowerCaseKey, but StringKey's class check means the two never compare equal.
 */
package app.keys;

import org.jsoup.internal.Normalizer;

public final class LowerCaseNameKey extends StringKey {
    public static LowerCaseNameKey of(String value) {
        return new LowerCaseNameKey(Normalizer.lowerCase(value));
    }

    public LowerCaseNameKey(String value) {
        super(value);
    }
}
