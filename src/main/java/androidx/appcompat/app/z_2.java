/*
 * Keeps one target and a kind, and each interface method casts target to the type its role needs.
 * A z_2 must therefore only be called through the interface that matches the kind it was built
 * with. onDownload decodes the data: URL held by a FileSizeDialogTask and writes the bytes into
 * the folder PathUtils resolves. run2 builds the stream dialog field by field, and transform
 * delegates to a Function1.
 */
package androidx.appcompat.app;

import android.util.Base64;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;

import androidx.datastore.core.CorruptionException;
import app.datastore.core.DataTransform;
import app.download.video.DownloadCallback;
import app.util2.PathUtils;
import kotlin.jvm.functions.Function1;
import polaris.downloader.download.FileSizeDialogTask;

/**
 * App lambdas under an R8 name, chosen by kind: 29 the download dialog's OK for a data: URL (writes
 * its payload under the chosen name in the download folder), 27 the storage permission granted on
 * the sniff button (opens the stream dialog for the video sniffed on the current page), 19 a tap on a photo in the viewer
 * (the pager keeps showing it); any other kind is a data store's corruption handler whose target
 * makes the replacement data.
 */
public final class z_2 implements DownloadCallback, PhotoView.OnPhotoTapListener, DataTransform, app.util2.Callback {
    /**
     * Its type follows kind: FileSizeDialogTask for 29, BrowserActivity for 27, and Function1 for
     * the data store handler.
     */
    public final Object target;
    public final int kind;

    public z_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * fileSize is not read. The chosen name alone picks the output file, and an existing file with
     * that name is overwritten.
     */
    @Override
    public void onDownload(long fileSize, String fileName) {
        try (FileOutputStream out = new FileOutputStream(new File(PathUtils.resolveDirectory(null), fileName))) {
            out.write(dataBytes(((FileSizeDialogTask) target).url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The bytes a data: URL carries, base64 or percent-encoded. */
    public static byte[] dataBytes(String url) throws java.io.UnsupportedEncodingException {
        // The header and payload split at the first comma. For example, "data:,a%20b" has the
        // header "data:", which does not end with ";base64", so the payload goes to percentDecode
        // and gives the bytes a, 0x20, b.
        int comma = url.indexOf(',');
        String data = url.substring(comma + 1);
        return url.substring(0, comma).endsWith(";base64") ? Base64.decode(data, Base64.DEFAULT) : percentDecode(data);
    }

    private static byte[] percentDecode(String data) throws java.io.UnsupportedEncodingException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int i = 0;
        while (i < data.length()) {
            // A % counts as an escape only when two hex digits follow it. The check i + 2 < length
            // keeps charAt(i + 2) in range, so a % among the last two characters is copied
            // literally.
            if (data.charAt(i) == '%' && i + 2 < data.length() && Character.digit(data.charAt(i + 1), 16) >= 0 && Character.digit(data.charAt(i + 2), 16) >= 0) {
                out.write(Character.digit(data.charAt(i + 1), 16) * 16 + Character.digit(data.charAt(i + 2), 16));
                i += 3;
            } else {
                // The search starts at i + 1, so a % that failed the escape test is copied along
                // with the plain text. For example, "a%zz%41" writes "a", then "%zz" as UTF-8,
                // then the byte 0x41.
                int next = data.indexOf('%', i + 1);
                if (next < 0) {
                    next = data.length();
                }
                byte[] b = data.substring(i, next).getBytes("UTF-8");
                out.write(b, 0, b.length);
                i = next;
            }
        }
        return out.toByteArray();
    }

    /**
     * Does nothing, so a tap leaves the viewer as it is.
     */
    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
    }

    /**
     * The exception is passed to target, which returns the replacement data.
     */
    @Override
    public Object transform(CorruptionException data) {
        return ((Function1) target).invoke(data);
    }

    @Override
    public void run2() {
        // The current tab and the sniffed video are read when the callback runs, not when this z_2
        // was made.
        polaris.downloader.browser.activity.BrowserActivity activity = (polaris.downloader.browser.activity.BrowserActivity) target;
        app.dispatch.ContextHolder tab = activity.getTabsManager().currentTab;
        polaris.downloader.extractor.model.VideoInfo info = activity.sniffSession.videoInfo;
        // With no sniffed video, or a video without streams, no dialog opens.
        if (info == null || info.getStreams().isEmpty()) {
            return;
        }
        app.download.video.VideoDownloadDialog dialog = new app.download.video.VideoDownloadDialog(activity, polaris.downloader.support.StyleRes.BottomSheetEdit);
        dialog.context = activity;
        dialog.videoInfo = info;
        dialog.selectedHolders = new java.util.ArrayList();
        // These set the dialog's subscribe scheduler (io) and observe scheduler (main thread).
        dialog.subscribeScheduler = io.reactivex.schedulers.Schedulers.io();
        dialog.observeScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
        // The controller, of kind 0, gets the activity, the video and the tab read above.
        dialog.downloader = new app.media.DownloadController(0, activity, info, false);
        dialog.downloader.contextHolder = tab;
        dialog.downloader.activity = activity;
        dialog.setContentView(polaris.downloader.support.LayoutRes.dialog_video_download);
        dialog.streamList = dialog.findViewById(polaris.downloader.support.IdRes.stream_list);
        dialog.downloadButton = dialog.findViewById(polaris.downloader.support.IdRes.download_button);
        // The dialog is its own listener for both buttons and for dismissal.
        dialog.downloadButton.setOnClickListener(dialog);
        dialog.findViewById(polaris.downloader.support.IdRes.cancel_button).setOnClickListener(dialog);
        dialog.setOnDismissListener(dialog);
        dialog.streamList.setAdapter(new app.download.video.StreamListAdapter2(dialog));
        // The download button is disabled before the dialog is shown.
        dialog.setDownloadEnabled(false);
        dialog.show();
    }
}
