package repository;

/** The bookmark store as the bookmark screens hold it; BookmarkEntry is the one implementation. */
public interface BookmarkItem {
}
