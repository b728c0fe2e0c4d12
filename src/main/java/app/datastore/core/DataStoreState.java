/*
 * Base for the store's states, each tagged with an int code fixed at construction.
 */
package app.datastore.core;

public abstract class DataStoreState {
    public final int code;

    public DataStoreState(int code) {
        this.code = code;
    }
}
