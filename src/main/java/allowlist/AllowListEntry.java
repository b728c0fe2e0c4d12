package allowlist;

/** One allow-list row: the exempted url and when it was added. */
public class AllowListEntry {
    public final String url;
    public final long created;

    public AllowListEntry(String url, long created) {
        this.url = url;
        this.created = created;
    }
}
