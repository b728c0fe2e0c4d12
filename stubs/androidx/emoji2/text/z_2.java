// Stand-in for emoji2's TypefaceEmojiRasterizer (package-private constructor), built over the
// metadata list of the MetadataRepo copy app.dispatch.TaskHub (kind 1): c() is the item, b() its code point count.
package androidx.emoji2.text;

import androidx.emoji2.text.flatbuffer.MetadataItem;
import androidx.emoji2.text.flatbuffer.MetadataList;

public final class z_2 {
    private final MetadataItem item;
    /** Flags the span processor reads. */
    public int c;

    public z_2(MetadataList list, int index) {
        item = list.list(index);
    }

    public MetadataItem c() {
        return item;
    }

    public int b() {
        return item.codepointsLength();
    }

    int codepointAt(int i) {
        return item.codepoints(i);
    }
}
