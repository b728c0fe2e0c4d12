/*
 * A BookmarkEntry plus a position, which parsed navigation items set to -1.
 */
package app.bookmark;

import app.model.BookmarkEntry;

public final class BookmarkItem extends BookmarkEntry {
    public int position;
}
