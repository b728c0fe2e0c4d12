/*
 * A Runnable that bundles many unrelated jobs: the kind chosen at construction selects a branch in
 * run, and target is cast to the type that branch expects, so a wrong pairing throws
 * ClassCastException. The branches include the download start check, bulk removal of downloads,
 * list refreshes, closing and timeout handling for futures, network-type logging and video player
 * teardown. The no-argument constructor sets kind 11 with a null target, which run treats as
 * nothing to do.
 */
package polaris.downloader.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Messenger;

import androidx.work.Worker;

import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.ads.xs;
import com.google.android.gms.internal.appset.zzl;
import com.google.android.gms.internal.play_billing.j0_2;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ClosingFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import alert.AlertUtil;
import model.ModelHolder;
import android.media.MediaPlayer;
import polaris.downloader.settings.activity.LocationSelectionActivity;
import polaris.downloader.videoplayer.MediaVideoPlayer;
import polaris.player.videoplayer.widget.media.PolarisVideoView;
import polaris.downloader.support.StringRes;
import app.util.CompatHelper;
import app.util2.PathUtils;

// Deferred work; kind selects what is run on target.
public final class PendingAction implements Runnable {
    public final int kind;
    /**
     * Not final, because the timeout branch clears it.
     */
    public Object target;

    public PendingAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    public PendingAction() {
        kind = 11;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DownloadTask3 task = (DownloadTask3) target;
                task.directory = PathUtils.resolveDirectory(task.directory);
                boolean writable;
                try {
                    // A DownloadPathException is treated as not writable, which leads to the
                    // storage hint below.
                    writable = CompatHelper.isDirectoryWritable(task.directory, null, true);
                } catch (DownloadPathException e) {
                    e.printStackTrace();
                    writable = false;
                }
                if (writable) {
                    long size = task.totalSize;
                    // Start only when the size is unknown or fits into the free space.
                    if (size <= 0 || size < ImagePagerAdapter.getAvailableBytes(task.directory)) {
                        DownloadTask3.prepareDownload(task);
                        return;
                    }
                    // For example, 500 MB to save with 400 MB free shows this alert. The check is
                    // strictly less-than, so a size equal to the free space is refused as well.
                    AlertUtil.showAlert(task.context, 0, StringRes.s_download_hint_sd_card_no_space, StringRes.action_return, 0, null);
                    return;
                }
                AlertUtil.showStorageHint();
                return;
            case 1:
                DeleteDownloadsTask task2 = (DeleteDownloadsTask) target;
                task2.manager.getClass();
                int i = 0;
                while (true) {
                    // Each id is removed from manager.downloads, then onDownloadsDeleted is called
                    // once with the whole array; an empty array only triggers that call.
                    long[] ids = task2.ids;
                    if (i < ids.length) {
                        DownloadManagerImpl manager = task2.manager;
                        manager.downloads.remove(ids[i]);
                        i++;
                    }
                    else {
                        DownloadManagerImpl manager2 = task2.manager;
                        manager2.getClass();
                        manager2.onDownloadsDeleted(task2.ids);
                        return;
                    }
                }
            case 2:
                AdapterDownloadListener l = (AdapterDownloadListener) target;
                // The adapter's listener must be a DownloadingFragment, or the cast throws.
                DownloadingFragment fr = (DownloadingFragment) l.adapter.listener;
                fr.clearSelection();
                return;
            case 3:
                DownloadListAdapter adapter2 = (DownloadListAdapter) target;
                // Every item is put into itemsById by its task id, replacing any entry with the
                // same id, before a full redraw.
                for (DownloadTask2 task3 : (List<DownloadTask2>) adapter2.items) {
                    adapter2.itemsById.put(task3.id, task3);
                }
                adapter2.notifyDataSetChanged();
                return;
            case 4:
                LocationSelectionActivity activity = (LocationSelectionActivity) target;
                activity.titleBarScroll.fullScroll(66);
                return;
            case 5:
                t1.a_2 binding = (t1.a_2) target;
                binding.f.f.remove(((Messenger) binding.d.d).getBinder());
                return;
            case 6:
                va.u_2 worker = (va.u_2) target;
                try {
                    // Any Throwable from doWork is passed to setException instead of escaping run,
                    // so a failure still reaches whoever waits on the result.
                    androidx.work.ListenableWorker.Result result = worker.doWork();
                    worker.h.set(result);
                } catch (Throwable throwable) {
                    worker.h.setException(throwable);
                }
                return;
            case 7:
                ModelHolder holder = (ModelHolder) target;
                holder.listener.onReady(holder);
                return;
            case 8:
                try {
                    ((Closeable) target).close();
                } catch (IOException | RuntimeException e2) {
                    Logger logger = Logger.getLogger(ClosingFuture.class.getName());
                    Level level = Level.WARNING;
                    logger.log(level, "thrown by close()", e2);
                }
                return;
            case 9:
                va.v_2 future = (va.v_2) target;
                
                va.w_2 state = va.w_2.WILL_CLOSE;
                va.w_2 state2 = va.w_2.CLOSING;
                Logger logger3 = Logger.getLogger(ClosingFuture.class.getName());
                // checkState throws IllegalStateException with the formatted message if future.d
                // returns false for WILL_CLOSE and CLOSING; the same check with CLOSING and CLOSED
                // follows future.b().
                Preconditions.checkState(
                        future.d(state, state2),
                        "Expected state to be %s, but it was %s",
                        state, state2);
                
                future.b();
                
                va.w_2 e5 = va.w_2.CLOSED;
                
                Preconditions.checkState(future.d(state2, e5), "Expected state to be %s, but it was %s", state2, e5);
                return;
            case 10:
                ((Future)target).cancel(false);
                return;
            case 11:
                va.d2_2 abstractFuture = (va.d2_2) target;
                if (abstractFuture != null) {
                    ListenableFuture listenableFuture = abstractFuture.j;
                    if (listenableFuture != null) {
                        // Clearing target means a second run of this same object finds null and
                        // does nothing.
                        target = null;
                        if (listenableFuture.isDone()) {
                            // If the inner future is already done, its outcome is passed on
                            // through setFuture instead of a timeout.
                            abstractFuture.setFuture(listenableFuture);
                        } else {
                            try {
                                Delayed delayed = abstractFuture.k;
                                abstractFuture.k = null;
                                String str = "Timed out";
                                String message;
                                try {
                                    if (delayed != null) {
                                        long abs = Math.abs(delayed.getDelay(TimeUnit.MILLISECONDS));
                                        // A delay of more than 10 ms adds a note. For example, a
                                        // delay of -25 ms gives "Timed out (timeout delayed by 25
                                        // ms after scheduled time): " followed by the future's
                                        // text.
                                        if (abs > 10) {
                                            StringBuilder sb = new StringBuilder(str.length() + 66);
                                            sb.append("Timed out");
                                            sb.append(" (timeout delayed by ");
                                            sb.append(abs);
                                            sb.append(" ms after scheduled time)");
                                            str = sb.toString();
                                        }
                                    }
                                    StringBuilder sb2 = new StringBuilder(str.length() + 2 + String.valueOf(listenableFuture).length());
                                    sb2.append(str);
                                    sb2.append(": ");
                                    sb2.append(listenableFuture);
                                    message = sb2.toString();
                                } catch (Throwable th4) {
                                    // If building the message fails, the text built so far is set
                                    // as the exception and the failure is rethrown.
                                    abstractFuture.setException(new xs(str, 1));
                                    throw th4;
                                }
                                abstractFuture.setException(new xs(message, 1));
                            } finally {
                                // The inner future is cancelled with interruption whether or not
                                // the message was built.
                                listenableFuture.cancel(true);
                            }
                        }
                    }
                }
                return;
            case 12:
                ConfigRealtimeHttpClient client = (ConfigRealtimeHttpClient) target;
                client.beginRealtimeHttpStream();
                return;
            case 13:
                Context context = (Context) target;
                ConnectivityManager cm2 = (ConnectivityManager) context.getSystemService("connectivity");
                NetworkInfo info = cm2.getActiveNetworkInfo();
                // No active network, or one that is not connected, is logged as others.
                if (info == null || !info.isConnected()) {
                    j0_2.t(null, "network_status_others");
                } else if (info.getType() == 1) {
                    j0_2.t(null, "network_status_WIFI");
                } else if (info.getType() != 0) {
                    return;
                } else {
                    String sub = info.getSubtypeName();
                    // Listed subtype codes are grouped under the 2G, 3G and 4G events. For any
                    // other code the subtype name decides: TD-SCDMA, WCDMA and CDMA2000 count as
                    // 3G, and everything else as others.
                    switch (info.getSubtype()) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            j0_2.t(null, "network_status_2G");
                            return;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            j0_2.t(null, "network_status_3G");
                            return;
                        case 13:
                            j0_2.t(null, "network_status_4G");
                            return;
                        default:
                            if (sub.equalsIgnoreCase("TD-SCDMA") || sub.equalsIgnoreCase("WCDMA") || sub.equalsIgnoreCase("CDMA2000")) {
                                j0_2.t(null, "network_status_3G");
                                return;
                            } else {
                                j0_2.t(null, "network_status_others");
                                return;
                            }
                    }
                }
                return;
            case 14:
                MediaVideoPlayer player = (MediaVideoPlayer) target;
                PolarisVideoView videoView = player.videoView;
                if (videoView != null) {
                    MediaPlayer mediaPlayer = videoView.mediaPlayer;
                    // The player is stopped and released and the field is cleared, so a later run
                    // finds null and skips it.
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        videoView.mediaPlayer.release();
                        videoView.mediaPlayer = null;
                    }
                }
                return;
            default:
                // Any kind not listed above, including negative values, lands here and expects a
                // zzl target.
                zzl l2 = (zzl)target;
                long endTime = l2.zza();
                // zzl.zze is called with l2.a only when zza() is not -1 and the current wall-clock
                // time is past it.
                if (endTime != -1 && DefaultClock.getInstance().currentTimeMillis() > endTime) {
                    zzl.zze(l2.a);
                    return;
                }
                return;
        }
    }
}
