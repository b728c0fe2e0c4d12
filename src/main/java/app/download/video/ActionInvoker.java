/*
 * A deferred call that hands an activity, its host reference and a bookmark entry to the
 * presenter, with kind choosing which presenter method gets them.
 */
package app.download.video;

import android.app.Activity;

import androidx.appcompat.widget.s3_2;

import entries.DownloadEntry;
import model.Bookmark;
import entries.FolderEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.ActivityRef;

public final class ActionInvoker
implements Function0 {
    public final int kind;
    public final s3_2 presenter;
    public final Activity activity;
    public final ActivityRef host;
    public final Bookmark item;

    public ActionInvoker(s3_2 presenter, Activity activity, ActivityRef activityRef, Bookmark entry, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.activity = activity;
        this.host = activityRef;
        this.item = entry;
    }

    @Override
    public final Object invoke() {
        // Kind 0 needs item to be a FolderEntry and calls presenter.i; any other kind needs a
        // DownloadEntry and calls presenter.b, so a mismatched entry throws ClassCastException.
        switch (this.kind) {
            case 0: {
                this.presenter.i(this.activity, this.host, (FolderEntry)this.item);
                return Unit.INSTANCE;
            }
            default: {
                this.presenter.b(this.activity, this.host, (DownloadEntry)this.item);
                return Unit.INSTANCE;
            }
        }
    }
}
