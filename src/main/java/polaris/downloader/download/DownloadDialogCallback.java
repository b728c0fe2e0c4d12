/*
 * Routes dialog results to the object the dialog was opened for. The action value picks the case,
 * and payload is cast to that case's type, so the pair must match: 0 a DownloadTask3, 1 a long[]
 * of task ids, 2 a String, 3 a HomeView, 4 a MediaVideoPlayer, 5 a DownloadTask2. Each callback
 * method acts only on the actions it handles and returns with no effect for any other value.
 */
package polaris.downloader.download;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.google.android.gms.internal.play_billing.j0_2;

import java.io.File;

import app.media.PolyAdapter;
import base.BaseAction;
import history.HistoryDao;
import app.content.ContentDispatcher;
import polaris.downloader.BrowserApp;
import polaris.downloader.home.view.HomeView;
import polaris.downloader.videoplayer.MediaVideoPlayer;
import polaris.downloader.support.StringRes;
import util.FileConstants;

public final class DownloadDialogCallback extends BaseAction {

    public final int action;
    public final Object payload;

    public DownloadDialogCallback(Object payload, int action) {
        super(0);
        this.action = action;
        this.payload = payload;
    }

    @Override
    public void onInputSubmit(String filename) {
        switch (action) {
            case 0:
                DownloadTask3 dt = (DownloadTask3) payload;
                // Clearing confirmed makes prepareDownload take its start branch instead of
                // opening the name dialog again, and the file is saved under the name the user
                // typed.
                dt.confirmed = false;
                dt.targetName = filename;
                DownloadTask3.prepareDownload(dt);
                return;
            default:
                return;
        }
    }

    @Override
    public void onConfirmed() {
        switch (action) {
            case 1:
                // The given ids are deleted through the shared manager, with true passed as its
                // silent argument.
                DownloadManager2.getInstance().deleteTasks((long[]) payload, true);
                return;
            default:
                return;
        }
    }

    @Override
    public void onDialogButton(int which) {
        switch (action) {
            case 2:
                if (which == 0) {
                    // Button 0 copies the payload string to the clipboard, and any other button
                    // does nothing.
                    ClipboardManager cm0 = (ClipboardManager) BrowserApp.appContext.getSystemService("clipboard");
                    cm0.setText((String) payload);
                    return;
                }
                return;
            case 3:
                if (which == 0) {
                    HomeView hv = (HomeView) payload;
                    HistoryDao dao = (HistoryDao) hv.homeDataSource;
                    dao.getClass();
                    ContentDispatcher ff = new ContentDispatcher(dao, 16);
                    // The deletion built from the data source runs as a Completable subscribed on
                    // hv.historyRepo and observed on hv.downloadRepo, with PolyAdapter as the
                    // subscriber; nothing runs until subscribe is called.
                    io.reactivex.Completable disp0 = io.reactivex.Completable.fromAction(ff).subscribeOn(hv.historyRepo).observeOn(hv.downloadRepo);
                    PolyAdapter cb = new PolyAdapter(hv, 16);
                    disp0.subscribe(cb);
                }
                // This runs for every button, not only button 0.
                j0_2.t(null, "home_mostvisited_delete");
                return;
            case 4:
                // Case 4 ignores which, so any button offers the video file to other apps through
                // a chooser.
                MediaVideoPlayer player = (MediaVideoPlayer) payload;
                String path = player.videoPath;
                try {
                    File vFile = new File(path);
                    String title = player.getContext().getString(StringRes.video_player_view_with);
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.intent.action.VIEW");
                    intent.putExtra("android.intent.extra.SUBJECT", title);
                    // The file is shared as a content URI from FileProvider under
                    // FileConstants.authority, and the read-grant flag added below lets the chosen
                    // app open it.
                    Uri uri = FileProvider.getUriForFile(player.activity, FileConstants.authority, vFile);
                    String author = FileConstants.authority;
                    String name = vFile.getName();
                    // The extension is taken from the last dot, so "clip.final.mp4" gives ".mp4",
                    // and substring(1) below turns that into "mp4" for the MIME lookup; a name
                    // with no dot keeps application/octet-stream.
                    String extension = "";
                    if (name != null) {
                        int i = name.lastIndexOf(".");
                        if (i >= 0) {
                            extension = name.substring(i);
                        }
                    }
                    String mimeType = "application/octet-stream";
                    if (extension.length() > 0) {
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                    }
                    intent.setDataAndType(uri, mimeType);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    player.getContext().startActivity(Intent.createChooser(intent, title));
                } catch (Exception ename) {}
                return;
            case 5:
                // Button 0 resumes the payload task by its id, and the manager only queues that
                // resume.
                if (which == 0) {
                    DownloadManager2 dm2 = DownloadManager2.getInstance();
                    DownloadTask2 task = (DownloadTask2) payload;
                    long taskId = task.id;
                    dm2.resumeTask(taskId);
                }
                return;
            default:
                return;
        }
    }
}
