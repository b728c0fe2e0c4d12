/*
 * Handles the two clipboard items of a popup menu for the browser's search field. Paste puts the
 * trimmed clipboard text into the search view. Paste-and-go loads the trimmed text as a query and
 * takes focus off the search view. Every path returns false, including other items.
 */
package app.browser.tasks;

import android.content.ClipboardManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.support.IdRes;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ClipboardMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final BrowserActivity activity;
    public final ClipboardManager clipboard;

    public ClipboardMenuItemClickListener(BrowserActivity activity, ClipboardManager clipboard) {
        this.activity = activity;
        this.clipboard = clipboard;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        BrowserActivity activity = this.activity;
        ClipboardManager clipboard = this.clipboard;
        if (item.getItemId() == IdRes.paste) {
            TextView textView = activity.searchView;
            if (textView != null) {
                // checkNotNull throws if no clipboard was given at construction. A null clip
                // leaves the search text unchanged.
                Intrinsics.checkNotNull(clipboard);
                CharSequence clip = clipboard.getText();
                if (clip != null) {
                    textView.setText(StringsKt.trim(clip.toString()).toString());
                }
            }
        } else if (item.getItemId() == IdRes.pasteandgo) {
            Intrinsics.checkNotNull(clipboard);
            // With nothing on the clipboard the method returns early, so no query is loaded and
            // focus stays where it is. The text is read a second time for the trim below.
            if (clipboard.getText() == null) {
                return false;
            }
            String text = StringsKt.trim(clipboard.getText().toString()).toString();
            ViewGroup.LayoutParams layoutParams = BrowserActivity.LAYOUT_PARAMS;
            activity.loadQuery(text);
            View view = activity.searchView;
            if (view != null) {
                view.clearFocus();
            }
        }
        return false;
    }
}
