package downloads;

/** A bookmark kept in memory for the suggestions (DebuggerState.entries): its title and url. */
public class DownloadEntry {
    public String title;
    public String url;
}
