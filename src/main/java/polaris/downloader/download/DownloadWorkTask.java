/*
 * Packs three unrelated jobs into one Runnable, with the job chosen by kind. Kind 0 sends a
 * heartbeat for a stream-backed download and schedules itself again. Kind 1 takes the
 * DownloadRequest2 for an id, either from the map or newly built, and passes it with a boolean
 * array to an m8 task on thread 1. Kind 2 shuts down an executor and waits for it. The fields are
 * reused across kinds: for kind 2, id holds the timeout and target holds the TimeUnit.
 */
package polaris.downloader.download;

import com.google.android.gms.internal.ads.m8;

import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.media.DownloadController;
import polaris.downloader.extractor.NicoNicoStreamInfo;
import download.store.DownloadWrapper;
import app.util2.ThreadManager;

public final class DownloadWorkTask implements Runnable {
    public final int kind;
    public final Object target;
    public final long id;

    public final Object payload;

    public DownloadWorkTask(int kind, long id, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.id = id;
        this.payload = payload;
    }

    /**
     * Always builds kind 2, storing the timeout in id and the unit in target.
     */
    public DownloadWorkTask(ExecutorService service, long timeout, TimeUnit unit) {
        this.kind = 2;
        this.payload = service;
        this.id = timeout;
        this.target = unit;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DownloadController controller = (DownloadController) target;
                DownloadRequest2 request = (DownloadRequest2) ((DownloadManagerImpl) controller.manager).downloads.get(this.id);
                if (request != null) {
                    int status = request.status;
                    // Heartbeats are sent only while the request has status 192, 189 or 193. Once
                    // the status leaves that set, the request is gone from the map, or
                    // sendHeartBeat returns false, no further run is scheduled.
                    if (status == 192 || status == 189 || status == 193) {
                        NicoNicoStreamInfo streamInfo = (NicoNicoStreamInfo) payload;
                        // Keeps the stream session alive while the download is active
                        if (streamInfo.sendHeartBeat()) {
                            long timeout = streamInfo.getHeartbeatTimeout();
                            ((DownloadManagerImpl) controller.manager).getClass();
                            // Reposts this same instance on thread 3 after the stream's timeout,
                            // so the heartbeat repeats until one of the stop conditions is met.
                            ThreadManager.postDelayed(3, this, timeout);
                        }
                    }
                }
                return;
            }
            case 1: {
                DownloadManagerImpl manager = (DownloadManagerImpl) target;
                ConcurrentSkipListMap downloads = manager.downloads;
                long id = this.id;
                DownloadRequest2 existing = (DownloadRequest2) downloads.get(id);
                DownloadRequest2 request;
                // An existing map entry is reused. A new request only has its id set here before
                // it is handed to m8.
                if (downloads.containsKey(id)) {
                    request = (DownloadRequest2) downloads.get(id);
                } else {
                    request = new DownloadRequest2(manager.context, manager.downloadSettings, manager.storage, manager, manager, manager);
                    request.id = id;
                }
                DownloadWrapper database = manager.database;
                m8 task = new m8(manager, id, request, (boolean[]) payload);
                database.getClass();
                // The m8 task runs on thread 1, separate from thread 3 used by the kind 0
                // heartbeat.
                ThreadManager.post(1, task);
                return;
            }
            default: {
                ExecutorService service = (ExecutorService) payload;
                try {
                    service.shutdown();
                    // Waits up to id units of target after shutdown. An interruption ends the
                    // wait, and run returns.
                    service.awaitTermination(this.id, (TimeUnit) target);
                } catch (InterruptedException interruptedException) {
                }
                return;
            }
        }
    }
}
