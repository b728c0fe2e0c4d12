package app.model;

import android.graphics.Bitmap;

/** One speed-dial tile, a row of the quick_access table. */
public class BookmarkEntry {
    public String title;
    public String url;
    public String iconUrl;
    public String type;
    public String serialNumber;
    public boolean isPreset;
    public boolean isDeleteFlag;
    public boolean selected;
    public long visitCount;
    public Bitmap bitmap;

    /** The "add" tile opens the add screen instead of a site. */
    public boolean isAddItem() {
        return "add".equals(type);
    }
}
