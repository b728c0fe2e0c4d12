/*
 * A state holding a value with its version, plus the int code every state carries.
 */
package app.datastore.core;

public final class ValueState extends DataStoreState {
    public final Object value;
    public final int version;

    public ValueState(Object value, int version, int code) {
        super(code);
        this.value = value;
        this.version = version;
    }
}
