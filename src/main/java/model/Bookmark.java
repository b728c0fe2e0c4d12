package model;

import java.util.Objects;

/** A saved bookmark: its address and title, the folder it is in and its place there. */
public class Bookmark {
    public final String url;
    public final String title;
    public final String folder;
    public final int position;

    public Bookmark(String url, String title, String folder, int position) {
        this.url = url;
        this.title = title;
        this.folder = folder == null ? "" : folder;
        this.position = position;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Bookmark)) {
            return false;
        }
        Bookmark b = (Bookmark) o;
        return Objects.equals(url, b.url) && Objects.equals(title, b.title) && folder.equals(b.folder) && position == b.position;
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, title, folder, position);
    }

    @Override
    public String toString() {
        return "Bookmark(url=" + url + ", title=" + title + ", folder=" + folder + ", position=" + position + ')';
    }
}
