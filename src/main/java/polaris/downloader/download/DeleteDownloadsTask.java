/*
 * Deletes a batch of downloads one at a time. For each request it reloads the stored record and,
 * if asked, deletes the finished file and the temp file. It then removes the request's header rows
 * and its download row from the database. After the loop, a download event is posted only when
 * files were deleted, and a PendingAction is always queued on thread 3. checkThread runs first, so
 * run must be called on the thread that DownloadManagerImpl requires.
 */
package polaris.downloader.download;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import processors.Source;
import app.tasks.Dispatcher;
import events.DownloadEvent;
import download.store.DownloadWrapper;
import app.util2.ThreadManager;

public final class DeleteDownloadsTask implements Runnable {
    public final DownloadManagerImpl manager;
    /**
     * Holds DownloadRequest2 objects, which are cast one by one in run. The ids array is stored
     * but not read by run.
     */
    public final ArrayList items;
    public final boolean deleteFiles;
    public final long[] ids;

    public DeleteDownloadsTask(DownloadManagerImpl manager, ArrayList items, boolean deleteFiles, long[] ids) {
        this.manager = manager;
        this.items = items;
        this.deleteFiles = deleteFiles;
        this.ids = ids;
    }

    @Override
    public final void run() {
        DownloadManagerImpl manager = this.manager;
        manager.getClass();
        DownloadManagerImpl.checkThread();
        int count = 0;
        while (true) {
            ArrayList items = this.items;
            if (count >= items.size()) {
                break;
            }
            DownloadRequest2 downloadInfo = (DownloadRequest2) items.get(count);
            // Reloading fills filePath and tempPath from the database, so the deletion below uses
            // the stored paths rather than whatever the caller's object held.
            manager.database.loadDownloadInfo(downloadInfo.id, downloadInfo);
            boolean deleteFiles = this.deleteFiles;
            if (deleteFiles) {
                String filePath = downloadInfo.filePath;
                // Empty or null paths are skipped and missing files are ignored. The result of
                // delete is not checked, so a file that cannot be removed does not stop the
                // database cleanup.
                if (!TextUtils.isEmpty(filePath)) {
                    File file2 = new File(filePath);
                    if (file2.exists()) {
                        file2.delete();
                    }
                }
                String tempPath = downloadInfo.tempPath;
                if (!TextUtils.isEmpty(tempPath)) {
                    File file3 = new File(tempPath);
                    if (file3.exists()) {
                        file3.delete();
                    }
                }
            }

            DownloadWrapper downloadWrapper = manager.database;
            long id = downloadInfo.id;
            downloadWrapper.getClass();
            // The database wrapper has its own thread check, separate from the manager's check at
            // the start of run.
            DownloadWrapper.checkThread();
            SQLiteDatabase writableDb = null;
            try {
                writableDb = downloadWrapper.getWritableDb();
                String sId = String.valueOf(id);
                String[] whereArgs = {sId};
                // Header rows go first, and the download row is deleted only if that first delete
                // did not return -1. Any exception is printed and the loop moves on to the next
                // item. The connection is closed in finally on every pass.
                if (writableDb.delete("request_headers", "download_id=?", whereArgs) != -1) {
                    writableDb.delete("downloads", "_id=?", whereArgs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (writableDb != null) {
                    writableDb.close();
                }
            }
            count++;
        }

        // This reads the field, because the local copy is scoped to the loop. The event is
        // therefore posted even when the list is empty.
        if (deleteFiles) {
            Dispatcher instance = Dispatcher.getInstance();
            DownloadEvent event = new DownloadEvent(2);
            ((Source) instance.primary).post(event);
        }

        ThreadManager.post(3, new PendingAction(this, 1));
    }
}
