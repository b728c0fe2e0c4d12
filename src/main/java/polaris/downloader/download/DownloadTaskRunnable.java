/*
 * Starts one of two background loads against a DownloadManagerImpl's database, chosen by the int
 * mode. Both post a c_2 task that carries the database, a ThreadManager handler and a callback
 * built around the manager. They differ only in the handler slot and the callback type.
 */
package polaris.downloader.download;

import androidx.fragment.app.c_2;
import download.store.DownloadWrapper;
import l6.ContentInfoCompat;
import app.util2.ThreadManager;

public final class DownloadTaskRunnable implements Runnable {
    public final int mode;
    public final DownloadManagerImpl owner;

    public DownloadTaskRunnable(DownloadManagerImpl manager, int i) {
        this.mode = i;
        this.owner = manager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        DownloadManagerImpl obj = this.owner;
        switch (i) {
            case 0:
                DownloadWrapper downloadWrapper = obj.database;
                MultiCallback multiCallback = new MultiCallback(obj);
                // getClass() is called only for its NullPointerException, so mode 0 fails here,
                // before posting, when database is null.
                downloadWrapper.getClass();
                ThreadManager.post(1, new c_2(downloadWrapper, ThreadManager.getHandler(1), multiCallback, 25));
                return;
            default:
                DownloadManagerImpl downloadManagerImpl = obj;
                try {
                    DownloadWrapper downloadWrapper2 = downloadManagerImpl.database;
                    // Modes other than 0 skip quietly when database is null, and any exception
                    // thrown while posting is swallowed.
                    if (downloadWrapper2 != null) {
                        ContentInfoCompat contentInfoCompat = new ContentInfoCompat(downloadManagerImpl, 10);
                        ThreadManager.post(1, new c_2(downloadWrapper2, ThreadManager.getHandler(3), contentInfoCompat, 25));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
