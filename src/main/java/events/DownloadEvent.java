package events;

/** A change to downloaded files: 1 added, 2 deleted (files), 3 list cleared, 4 reload. */
public final class DownloadEvent {
    public final int type;
    public String path;
    public String[] files;

    public DownloadEvent(int type) {
        this.type = type;
    }
}
