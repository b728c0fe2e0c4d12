/*
 * Keeps a speed-dial list with a url-to-entry index rebuilt on each set, plus added and removed
 * lists that fillAdded and fillRemoved extend after replacing the current list.
 */
package app.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/** A speed-dial list posted to the home page (messages 2317/2318), indexed by url. */
public class BookmarkUpdate {
    public List items = new ArrayList();
    public final ArrayList added = new ArrayList();
    public final ArrayList removed = new ArrayList();
    public final Map<String, BookmarkEntry> map = new HashMap<>();
    public Vector mostVisits;

    /**
     * A null list becomes empty; null entries and null urls stay in items but out of map, and a
     * repeated url keeps the later entry.
     */
    public void set(List list) {
        items = list == null ? new ArrayList() : list;
        map.clear();
        for (Object o : items) {
            BookmarkEntry entry = (BookmarkEntry) o;
            if (entry != null && entry.url != null) {
                map.put(entry.url, entry);
            }
        }
    }

    public void fillAdded(List list) {
        set(list);
        added.addAll(items);
    }

    public void fillRemoved(List list) {
        set(list);
        removed.addAll(items);
    }

    public boolean contains(String url) {
        return map.containsKey(url);
    }
}
