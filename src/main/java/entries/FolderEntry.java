package entries;

import model.Bookmark;

/** A bookmark folder, known by its name; the root folder has the empty name. */
public final class FolderEntry extends Bookmark {
    public FolderEntry(String name) {
        super("folder://" + name, name);
    }

    /** The folder a stored name stands for; null or blank is the root. */
    public static FolderEntry fromName(String name) {
        return new FolderEntry(name == null ? "" : name.trim());
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return title;
    }

    public String getPath() {
        return title;
    }

    public String getId() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FolderEntry && title.equals(((FolderEntry) o).title);
    }

    @Override
    public int hashCode() {
        return title.hashCode();
    }

    @Override
    public String toString() {
        return "Folder(" + title + ')';
    }
}
