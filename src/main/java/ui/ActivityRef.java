package ui;

/**
 * The browser screen as bookmark, history and download actions see it; BrowserActivity is the one
 * implementation, and callers cast to it.
 */
public interface ActivityRef {
}
