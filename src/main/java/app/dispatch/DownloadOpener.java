/*
 * Opens a finished download's file in another app, building the File from the task's stored path
 * and passing the new-task flag through.
 */
package app.dispatch;

import android.content.Context;

import java.io.File;

import app.util2.FileUtil;
import polaris.downloader.download.DownloadTask2;

/** Opens a finished download in another app. */
public final class DownloadOpener {
    public static void open(Context context, boolean newTask, DownloadTask2 task) {
        FileUtil.openFile(context, newTask, new File(task.filePath));
    }
}
