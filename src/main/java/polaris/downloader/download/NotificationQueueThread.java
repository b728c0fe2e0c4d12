/*
 * Worker thread that shows finished downloads one at a time. DownloadManagerImpl adds
 * CompletedDownload entries to pending under this thread's monitor and calls notify. run takes the
 * head entry, copies it into the current BrowserActivity's downloadDoneView, sends message 101 to
 * that activity's UI handler, and then pauses itself. While paused with entries left, each pass
 * waits for another notify. Null entries and entries with an empty file name are moved to the end.
 */
package polaris.downloader.download;

import android.os.Handler;

import java.util.ArrayList;

import analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;
import polaris.downloader.browser.activity.BrowserActivity;

public final class NotificationQueueThread extends Thread {
    /**
     * Must be assigned before start(), because run reads it without a null check.
     */
    public ArrayList pending;
    /**
     * Set by pause() after each shown entry; while it is true, run only waits.
     */
    public boolean paused;

    public final synchronized void pause() {
        this.paused = true;
    }

    /**
     * Waits on this thread object's monitor until notify. InterruptedException clears the
     * interrupt flag, so an interrupt during the wait is printed and does not end the run loop.
     */
    public final void waitForWork() {
        try {
            synchronized (this) { this.wait(); }
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public final void run() {
        while (!this.isInterrupted()) {
            if (this.pending.size() > 0) {
                if (this.paused) {
                    waitForWork();
                } else {
                    CompletedDownload download = (CompletedDownload) this.pending.get(0);

                    // A null or unnamed entry is rotated to the end instead of shown.
                    if (download == null || download.fileName.isEmpty()) {
                        // Moves the entry to the end of the queue
                        synchronized (this.pending) {
                            Object first = this.pending.remove(0);
                            this.pending.add(first);
                        }
                    } else {
                        try {
                            // A null current activity or view throws here. The catch prints it,
                            // and the entry is still removed and the thread paused.
                            DownloadDoneView view = BrowserActivity.current.downloadDoneView;
                            Intrinsics.checkNotNull(view);
                            view.downloadId = download.downloadId;
                            view.fileName = download.fileName;
                            view.downloadInfo = download.downloadInfo;
                            BrowserActivity testActivity = view.activity;
                            Handler handler = testActivity.uiHandler;
                            handler.sendMessage(handler.obtainMessage(101, Boolean.TRUE));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Analytics.getInstance().getClass();
                        Analytics.logEvent(null, "notification_complete_show");
                        // After one notice, later entries stay queued until paused is cleared.
                        this.pause();

                        synchronized (this.pending) {
                            this.pending.remove(0);
                        }
                    }
                }
            } else {
                // Checks the size again under the monitor, so a notify sent between the first
                // check and the wait is not missed.
                synchronized (this) {
                    if (this.pending.size() == 0) {
                        waitForWork();
                    }
                }
            }
        }
    }
}
