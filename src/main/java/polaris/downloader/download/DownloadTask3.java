/*
 * Holds one pending save of a URL and drives it in two steps. The constructor settles a file name
 * and a default directory, and scheduleStart posts a PendingAction that checks storage and then
 * calls prepareDownload. When confirmed is true, prepareDownload shows a name-and-size dialog
 * whose callback clears confirmed and calls it again. With confirmed false it picks a free file
 * name, sets the destination on the request and hands the request to
 * DownloadManager2.startDownload.
 */
package polaris.downloader.download;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;

import java.io.File;
import java.util.ArrayList;

import alert.AlertUtil;
import polaris.downloader.BrowserApp;
import polaris.downloader.support.StringRes;
import app.util2.AppUtils;
import app.util2.FileNameUtils;
import util.MimeUtils;
import app.util2.PathUtils;

public final class DownloadTask3 {

    public String targetName;
    public final long totalSize;
    public final String url;
    public boolean confirmed = false;
    public final Context context;
    public final Request request;
    public String directory;
    /**
     * Shared by all tasks and overwritten on each confirming call.
     */
    public static String sizeText;

    public DownloadTask3(Context context, Request request, String url, String contentDisposition, String mimeType, long totalSize, String targetName) {
        this.context = context;
        this.request = request;
        this.url = url;
        this.totalSize = totalSize;
        Object buildFileName;

        // With no given name, FileNameUtils.buildFileName builds one from the url, the
        // contentDisposition and a value derived from mimeType and a name guessed from the url.
        if (targetName == null) {
            String fileName = MimeUtils.guessFromUrl(url);
            String disp = MimeUtils.resolve(mimeType, fileName);
            buildFileName = FileNameUtils.buildFileName(url, disp, contentDisposition);
        }
        else {
            buildFileName = targetName;
        }

        this.targetName = (String) buildFileName;
        this.directory = PathUtils.resolveDirectory("");
        this.confirmed = false;
    }

    public static void prepareDownload(DownloadTask3 task) {
        if (task.confirmed) {
            long total = task.totalSize;
            Context context = task.context;
            // A size of zero or less is shown with the unknown text.
            if (total <= 0) {
                sizeText = BrowserApp.appContext.getResources().getString(StringRes.unknown);
            } else {
                sizeText = Formatter.formatFileSize(context, total);
            }

            Context context2 = task.context;
            String button0 = context2.getString(StringRes.action_save);
            String button1 = context2.getString(StringRes.action_cancel);
            DownloadDialogCallback callback = new DownloadDialogCallback(task, 0);
            AlertUtil.showDownloadDialog(context, null, task.targetName, sizeText, button0, button1, callback);
        } else {
            Request request = task.request;
            request.allowedNetworkTypes = 6;

            String filename = task.targetName;
            String dir = task.directory;
            ArrayList paths = PathUtils.paths;

            String suggestedFilename = filename;
            // An empty or null name skips the search and is passed on unchanged.
            if (!TextUtils.isEmpty(filename)) {
                String filename2 = filename;
                // Pick the first name not taken by a finished or partial download.
                for (int i = 1; ; i++) {
                    suggestedFilename = filename2;
                    if (i > 1) {
                        // The first pass (i = 1) uses the name itself, then
                        // PathUtils.appendIndex(1, name), appendIndex(2, name) and so on; the loop
                        // ends only when a free name is found.
                        suggestedFilename = PathUtils.appendIndex(i - 1, filename);
                    }
                    File target = new File(PathUtils.joinPath(suggestedFilename, dir));
                    // A name counts as taken if the file itself, its ".tmp.part1" file or its
                    // ".downloadpart" file exists in the directory.
                    File download = new File(String.format("%s.tmp.part%d", PathUtils.joinPath(suggestedFilename, dir), 1));
                    File download2 = new File(PathUtils.joinPath(suggestedFilename + ".downloadpart", dir));
                    if (!target.exists() && !download.exists() && !download2.exists()) {
                        break;
                    }
                }
            }

            try {
                request.setDestinationDir(task.directory, suggestedFilename);
            } catch (IllegalStateException e) {
                return;
            }

            DownloadManager2 dm = DownloadManager2.getInstance();
            dm.startDownload(request);
        }
    }

    public final void scheduleStart() {

        // A null or empty url does nothing.
        if (TextUtils.isEmpty(this.url)) {
            return;
        }

        // The action is posted to the main handler, so the storage check and any dialog run on the
        // main thread after the current message.
        PendingAction action = new PendingAction(this, 0);
        AppUtils.getMainHandler().post(action);
    }
}
