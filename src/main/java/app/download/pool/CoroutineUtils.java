package app.download.pool;

import android.content.ClipData;
import android.content.ClipboardManager;

/** Small helpers shared by the app's actions. */
public final class CoroutineUtils {
    /** Puts text on the clipboard as plain text. */
    public static void copyToClipboard(ClipboardManager clipboard, String text) {
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
    }
}
