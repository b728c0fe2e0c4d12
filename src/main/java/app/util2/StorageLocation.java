package app.util2;

import android.content.Context;

import polaris.downloader.support.StringRes;

/**
 * Immutable description of one storage volume, with a localized label for display.
 */
public final class StorageLocation {
    public final boolean outer;
    public final int index;
    public final String path;
    public final boolean removable;

    public StorageLocation(final boolean isRemovable, final int index, final String pathname, final boolean outer) {
        this.index = index;
        path = pathname;
        removable = isRemovable;
        this.outer = outer;
    }

    /**
     * A null context gives ""; index 2 or more is appended directly to the inner or outer card
     * label, so index 2 reads as the label followed by "2".
     */
    public final String label(final Context context) {
        String result = "";
        if (context == null) {
            return result;
        }
        if (!outer) {
            result = context.getString(StringRes.s_download_innerSDCard);
            if (index > 1) {
                result += index;
            }
        } else {
            result = context.getString(StringRes.s_download_outerSDCard);
            if (index > 1) {
                result += index;
            }
        }
        return result;
    }
}
