/*
 * Applies an edit to a saved download entry when its dialog's button is pressed: the name, address
 * and folder typed into the three fields form a new entry that replaces the old one in the
 * bookmark store, and TaskRunnable kind 0 then calls handleBookmarksChanged on the host activity.
 */
package app.download.video;

import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.widget.s3_2;

import repository.BookmarkEntry;
import repository.BookmarkItem;
import bookmarks.BookmarkOperation;
import entries.DownloadEntry;
import entries.FolderEntry;
import ui.ActivityRef;

public final class RenameClickListener
implements DialogInterface.OnClickListener {
    public final EditText nameInput;
    public final EditText urlInput;
    public final AutoCompleteTextView typeInput;
    public final DownloadEntry info;
    public final s3_2 presenter;
    public final ActivityRef host;

    public RenameClickListener(EditText editText, EditText editText2, AutoCompleteTextView autoCompleteTextView, DownloadEntry downloadEntry, s3_2 presenter, ActivityRef activityRef) {
        this.nameInput = editText;
        this.urlInput = editText2;
        this.typeInput = autoCompleteTextView;
        this.info = downloadEntry;
        this.presenter = presenter;
        this.host = activityRef;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String name = this.nameInput.getText().toString();
        String url = this.urlInput.getText().toString();
        FolderEntry folder = FolderEntry.fromName(this.typeInput.getText().toString());
        DownloadEntry source = this.info;
        // The edited entry keeps the original position, so only name, address and folder change.
        int position = source.position;
        DownloadEntry edited = new DownloadEntry(url, name, position, folder);
        s3_2 presenter = this.presenter;
        BookmarkEntry store = (BookmarkEntry)((BookmarkItem)presenter.c);
        // Both the edited and the original entry are passed, with a last argument of 0 where the
        // folder rename passes 1; the work runs on presenter.h_3 and completion is observed on
        // presenter.i_3.
        BookmarkOperation operation = new BookmarkOperation(store, edited, source, 0);
        io.reactivex.Completable completable = io.reactivex.Completable.fromAction(operation).subscribeOn((io.reactivex.Scheduler)presenter.h_3).observeOn((io.reactivex.Scheduler)presenter.i_3);
        TaskRunnable onComplete = new TaskRunnable(this.host, 0);
        completable.subscribe(onComplete);
    }
}
