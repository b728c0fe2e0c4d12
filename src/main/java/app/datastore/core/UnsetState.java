/*
 * Placeholder state; UNSET is one shared instance with code -1.
 */
package app.datastore.core;

public final class UnsetState extends DataStoreState {
    public static final UnsetState UNSET = new UnsetState(-1);

    public UnsetState(int i) {
        super(i);
    }
}
