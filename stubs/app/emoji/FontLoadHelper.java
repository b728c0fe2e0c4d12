// Stand-in for emoji2's FontRequestEmojiCompatConfig font loader internals (package-private in the library, R8 names).
package app.emoji;

import android.content.Context;
import android.net.Uri;

import java.nio.MappedByteBuffer;

import app.metadata.EmojiMetadata;

public abstract class FontLoadHelper {
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        return null;
    }

    public abstract void onLoaded(EmojiMetadata metadata);

    public abstract void onFailed(Throwable error);
}
