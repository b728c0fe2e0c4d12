package androidx.appcompat.widget;

import android.app.Activity;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.download.video.ActionHolder;
import app.download.video.ActionInvoker;
import app.download.video.DialogUtils;
import app.download.video.MultiCallback;
import app.download.video.OpenTabAction;
import app.download.video.ShowDropdownAction;
import app.download.video.TaskAction;
import app.misc.ActionRunner;
import entries.DownloadEntry;
import entries.FolderEntry;
import functions.ValueCallback;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.StringRes;
import repository.BookmarkEntry;
import ui.ActivityRef;

/**
 * The app's bookmark dialog builder under its R8 name, made by AppGraph.createClipboardHelper:
 * c the bookmark store, d the downloads page store, e the history store, f the download repository,
 * g the clipboard, h_3 the database scheduler and i_3 the main scheduler.
 */
public final class s3_2 {
    public final Object c, d, e, f, g, h_3, i_3;

    public s3_2(Object bookmarks, Object downloads, Object history, Object repo, Object clipboard, Object database, Object main) {
        c = bookmarks;
        d = downloads;
        e = history;
        f = repo;
        g = clipboard;
        h_3 = database;
        i_3 = main;
    }

    /** Edit a bookmark: title, URL and folder (the folder field suggests the stored folders). */
    public final void b(Activity activity, ActivityRef ref, DownloadEntry entry) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(StringRes.bookmark_dialog_edit);
        View view = LayoutInflater.from(activity).inflate(LayoutRes.dialog_edit_bookmark, null);
        EditText title = view.findViewById(IdRes.bookmark_edit_title);
        title.setText(entry.title);
        EditText url = view.findViewById(IdRes.bookmark_edit_url);
        url.setText(entry.url);
        AutoCompleteTextView folder = view.findViewById(IdRes.bookmark_edit_folder);
        folder.setText(entry.folder.getTitle());
        ShowDropdownAction show = new ShowDropdownAction(activity, folder, builder, view, title, url, entry, this, ref);
        Single.fromCallable(() -> {
            List<String> folders = new ArrayList<>();
            try (Cursor cursor = ((BookmarkEntry) c).getDatabase().query(true, "bookmark", new String[]{"folder"}, "folder != ''", null, null, null, null, null)) {
                while (cursor.moveToNext()) {
                    folders.add(cursor.getString(0));
                }
            }
            return folders;
        }).subscribeOn((Scheduler) h_3).observeOn((Scheduler) i_3).subscribe(show::invoke, Throwable::printStackTrace);
    }

    /** Long press on a bookmark: open in a new or background tab, share, copy, remove or edit it. */
    public final void f(Activity activity, ActivityRef ref, DownloadEntry entry) {
        DialogUtils.showListDialog(activity, entry.title,
                new ActionHolder(StringRes.bookmark_dialog_new_tab, new OpenTabAction(ref, entry, 0)),
                new ActionHolder(StringRes.bookmark_dialog_background_tab, new OpenTabAction(ref, entry, 1)),
                new ActionHolder(StringRes.bookmark_dialog_share, new ActionRunner(2, activity, entry)),
                new ActionHolder(StringRes.bookmark_dialog_copy_link, new ActionRunner(3, this, entry)),
                new ActionHolder(StringRes.bookmark_dialog_remove, new TaskAction(this, entry, ref, 2)),
                new ActionHolder(StringRes.bookmark_dialog_edit, new ActionInvoker(this, activity, ref, entry, 1)));
    }

    /** Rename a bookmark folder (MultiCallback 0 saves the typed name). */
    public final void i(Activity activity, ActivityRef ref, FolderEntry folder) {
        MultiCallback rename = new MultiCallback(folder, this, ref, 0);
        DialogUtils.showEditTextDialog(activity, StringRes.bookmark_dialog_rename_folder, StringRes.bookmark_dialog_folder,
                folder.getTitle(), StringRes.action_ok, (ValueCallback) rename::invoke);
    }
}
