/*
 * Handles a long press on a file row by opening the file operations popup menu for that row's
 * position, unless the adapter is in selection mode.
 */
package app.filelist;

import android.content.Context;
import android.view.View;

import app.download.video.DialogUtils;

import resources.MenuRes;

public final class FileLongClickListener implements View.OnLongClickListener {

    public final FileListAdapter adapter;
    public final int position;

    public FileLongClickListener(FileListAdapter fileListAdapter, int position) {
        this.adapter = fileListAdapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        FileListAdapter fileListAdapter = adapter;
        if (!fileListAdapter.selectionMode) {
            int menuId = MenuRes.file_operation;
            FileMenuClickListener onMenuItemClickListener = new FileMenuClickListener(fileListAdapter, position);
            Context context = fileListAdapter.activity;
            DialogUtils.showPopupMenu(context, view, menuId, onMenuItemClickListener);
        }
        // Returning false leaves the long click unconsumed in both cases.
        return false;
    }
}
