// Stand-in for emoji2's FontRequestEmojiCompatConfig font loader internals (package-private in the library, R8 names).
package app.font;

import android.net.Uri;

public class FontQueryResult {
    public int resultCode;
    public Uri uri;
}
