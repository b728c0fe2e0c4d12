// Stand-in for datatransport's SQLiteEventStore.Metadata (package-private in the library).
package eventstore;

public class MetadataEntry {
    public final String key;
    public final String value;

    public MetadataEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
