// Stand-in for emoji2's FontRequestEmojiCompatConfig font loader internals (package-private in the library, R8 names).
package app.typeface;

import android.content.Context;
import android.graphics.Typeface;

import app.font.FontQueryResult;

public class TypefaceFactory {
    public static final TypefaceFactory impl = new TypefaceFactory();

    public Typeface createFromFontInfo(Context context, FontQueryResult[] fonts, int style) {
        return null;
    }
}
