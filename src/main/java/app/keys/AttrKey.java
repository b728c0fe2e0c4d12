/*
 * A StringKey subtype that equals only other AttrKeys with the same value.
 */
package app.keys;

public final class AttrKey extends StringKey {
    public AttrKey(String value) {
        super(value);
    }
}
