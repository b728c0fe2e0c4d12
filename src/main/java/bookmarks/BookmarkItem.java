package bookmarks;

/** One row of a bookmark search: title, url and what kind of entry it is. */
public class BookmarkItem {
    public String title;
    public String url;
    public int kind;
}
