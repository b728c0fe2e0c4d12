/*
 * Routes a checkbox change to the selection toggle of the adapter that created the listener. Mode
 * 0 treats the host as a DownloadListAdapter and toggles by task id. Any other mode treats it as a
 * FileListAdapter and toggles by file path.
 */
package polaris.downloader.download;

import android.widget.CompoundButton;

import java.io.Serializable;

import app.filelist.FileListAdapter;
import files.FileItem;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener{
    public final Serializable item;
    public final androidx.recyclerview.widget.RecyclerView.Adapter host;
    public final int mode;
    public CheckChangeListener(androidx.recyclerview.widget.RecyclerView.Adapter host, Serializable item, int mode) {
        this.mode=mode;
        this.host = host;
        this.item = item;
    }
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {

        if (this.mode==0) {
            DownloadListAdapter downloadListAdapter = (DownloadListAdapter) host;
            // The toggle happens only while the adapter shows its selection state; otherwise the
            // change is ignored. isChecked is never read, so the selection flips rather than
            // following the box's value.
            if (downloadListAdapter.showCheckBoxes) {
                DownloadListAdapter.toggleSelection(downloadListAdapter, ((DownloadTask2) item).id);
            }

            return;
        }
        FileListAdapter fileListAdapter = (FileListAdapter) host;
        if (fileListAdapter.selectionMode) {
            FileListAdapter.toggleSelection(fileListAdapter, ((FileItem) item).path);
        }
    }
}
