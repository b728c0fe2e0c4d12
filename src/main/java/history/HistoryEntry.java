package history;

/** One row of the history table, as lists show it. */
public class HistoryEntry {
    public String url;
    public String title;

    public HistoryEntry(String url, String title) {
        this.url = url;
        this.title = title;
    }
}
