// Stand-in for emoji2's FontRequestEmojiCompatConfig font loader internals (package-private in the library, R8 names).
package androidx.emoji2.text;

import android.content.Context;

import app.emoji.FontLoadHelper;
import app.font.FontQueryResult;
import app.storage.DownloadStorage;

public class u_2 {
    public final Object f = new Object();
    public FontLoadHelper j;
    public DownloadStorage e;
    public Context c;

    public FontQueryResult d() {
        throw new IllegalStateException("no font provider");
    }

    public void b() {
    }
}
