/*
 * Holds one entry of the downloads page: source URL, title and content size, which the page
 * builder reads field by field when rendering rows. Equality compares all three fields, and the
 * hash combines them in the same order.
 */
package app.download.model;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadEntry {
    public final String url;
    public final String title;
    public final String contentSize;

    public DownloadEntry(String url, String title, String contentSize) {
        this.url = url;
        this.title = title;
        this.contentSize = contentSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DownloadEntry)) return false;
        DownloadEntry other = (DownloadEntry) obj;
        // Intrinsics.areEqual treats two nulls as equal, so equals accepts null fields.
        if (!Intrinsics.areEqual(this.url, other.url)) return false;
        if (!Intrinsics.areEqual(this.title, other.title)) return false;
        if (!Intrinsics.areEqual(this.contentSize, other.contentSize)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the field hashes in order with factor 31, giving (h(url)*31 + h(title))*31 +
        // h(size); each field must be non-null here.
        int result = this.url.hashCode();
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.contentSize.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DownloadEntry(url=");
        sb.append(this.url);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", contentSize=");
        sb.append(this.contentSize);
        sb.append(")");
        return sb.toString();
    }
}
