// Stand-in for datatransport's SQLiteEventStore.Function (package-private in the library).
package eventstore;

public interface StoreCallback {
    Object apply(Object input);
}
