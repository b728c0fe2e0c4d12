/*
 * Wraps a Bookmark for the list, with a favicon slot that starts as null.
 */
package app.bookmarks2;

import android.graphics.Bitmap;

import model.Bookmark;
import kotlin.jvm.internal.Intrinsics;

public final class BookmarkViewModel {
    public final Bookmark bookmark;
    public Bitmap favicon;

    public BookmarkViewModel(Bookmark bookmark) {
        Intrinsics.checkNotNullParameter(bookmark, "bookmark");
        this.bookmark = bookmark;
        this.favicon = null;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hash use only the bookmark, so loading a favicon never changes how items
        // compare in lists or diffs; any other type compares unequal.
        return obj instanceof BookmarkViewModel ? Intrinsics.areEqual(this.bookmark, ((BookmarkViewModel) obj).bookmark) : super.equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.bookmark.hashCode();
    }

    @Override
    public final String toString() {
        return "BookmarkViewModel(bookmark=" + this.bookmark + ')';
    }
}
