/*
 * A bookmark that also carries its position and folder, compared and hashed by value.
 */
package entries;

import java.util.Objects;

import model.Bookmark;

/** A saved bookmark: its address and title, the folder it is in and its place there. */
public final class DownloadEntry extends Bookmark {
    public final int position;
    public final FolderEntry folder;

    public DownloadEntry(String url, String title, int position, FolderEntry folder) {
        super(url, title);
        this.position = position;
        this.folder = folder;
    }

    @Override
    public boolean equals(Object o) {
        // Two entries are equal only when url, title, position and folder all match;
        // Objects.equals lets url, title or folder be null.
        if (!(o instanceof DownloadEntry)) {
            return false;
        }
        DownloadEntry b = (DownloadEntry) o;
        return Objects.equals(url, b.url) && Objects.equals(title, b.title) && position == b.position && Objects.equals(folder, b.folder);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal entries share a hash code in
        // sets and maps.
        return Objects.hash(url, title, position, folder);
    }

    @Override
    public String toString() {
        return "Entry(url=" + url + ", title=" + title + ", position=" + position + ", folder=" + folder + ')';
    }
}
