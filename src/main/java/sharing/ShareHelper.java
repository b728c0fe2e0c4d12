/*
 * Builds a text/plain ACTION_SEND intent carrying the URL, with the title as subject and chooser
 * title when given.
 */
package sharing;

import android.app.Activity;
import android.content.Intent;

/** Shares a page's address as text through the system chooser. */
public final class ShareHelper {
    public final Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void share(String url, String title) {
        // Nothing is shared without a URL; a null title only drops the subject.
        if (url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (title != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        intent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
