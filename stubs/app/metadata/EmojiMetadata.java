// Stand-in for emoji2's FontRequestEmojiCompatConfig font loader internals (package-private in the library, R8 names).
package app.metadata;

import android.graphics.Typeface;

public class EmojiMetadata {
    public EmojiMetadata(Typeface typeface, Object metadataList) {
    }
}
