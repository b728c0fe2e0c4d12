package app.provider;

import bookmark.BookmarkLoader;

public interface ProviderHolder {
    /**
     * Returns the bookmark loader held by the implementer.
     */
    BookmarkLoader getProvider();
}
