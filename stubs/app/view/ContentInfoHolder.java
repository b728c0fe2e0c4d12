// Stands in for androidx.core's ContentInfoCompat (its constructor from an impl is private).
package app.view;

import compat.ContentInfoWrapper;

public final class ContentInfoHolder {
    public final ContentInfoWrapper compat;

    public ContentInfoHolder(ContentInfoWrapper compat) {
        this.compat = compat;
    }
}
