package model;

/** A node of the bookmark tree: a bookmark (entries.DownloadEntry) or a folder (entries.FolderEntry). */
public abstract class Bookmark {
    public final String url;
    public final String title;

    protected Bookmark(String url, String title) {
        this.url = url;
        this.title = title;
    }
}
