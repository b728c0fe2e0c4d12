package favicon;

/** What a site's icon is stored under: its host. */
public final class FaviconKey {
    public final String key;

    public FaviconKey(String key) {
        this.key = key;
    }
}
