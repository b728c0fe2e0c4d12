package search;

/** A search engine: its icon, its query URL ("%s" stands for the encoded query) and its name. */
public class SearchEngine {
    public final String iconUrl;
    public final String queryUrl;
    public final int titleRes;

    public SearchEngine(String iconUrl, String queryUrl, int titleRes) {
        this.iconUrl = iconUrl;
        this.queryUrl = queryUrl;
        this.titleRes = titleRes;
    }
}
