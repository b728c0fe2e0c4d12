/*
 * A StringKey subtype that equals only other TagKeys with the same value.
 */
package app.keys;

public final class TagKey extends StringKey {
    public TagKey(String value) {
        super(value);
    }
}
