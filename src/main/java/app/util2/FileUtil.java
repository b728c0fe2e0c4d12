package app.util2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

import androidx.core.content.FileProvider;
import util.FileConstants;

/** File kinds by name or MIME type ("video", "audio", "pic", "apk", "doc", "zip", "other") and opening files. */
public final class FileUtil {
    public static String getExtension(String name) {
        if (name == null) return "";
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot < name.lastIndexOf('/') ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** The kind of a file from its extension. */
    public static String getFileType(String path) {
        String ext = getExtension(path);
        switch (ext) {
            case "apk":
                return "apk";
            case "zip": case "rar": case "7z": case "gz": case "tar":
                return "zip";
            case "txt": case "pdf": case "doc": case "docx": case "xls": case "xlsx": case "ppt": case "pptx":
                return "doc";
            case "m3u8":
                return "video";
        }
        return getTypeFromMime(MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext));
    }

    /** The kind of a file from its MIME type. */
    public static String getTypeFromMime(String mime) {
        if (TextUtils.isEmpty(mime)) return "other";
        if (mime.startsWith("video/")) return "video";
        if (mime.startsWith("audio/")) return "audio";
        if (mime.startsWith("image/")) return "pic";
        if (mime.equals("application/vnd.android.package-archive")) return "apk";
        if (mime.startsWith("text/") || mime.equals("application/pdf")) return "doc";
        if (mime.equals("application/zip")) return "zip";
        return "other";
    }

    /** Lower case, without parameters ("Text/HTML; charset=utf-8" gives "text/html"). */
    public static String normalizeMimeType(String mime) {
        if (mime == null) return null;
        int semi = mime.indexOf(';');
        return (semi < 0 ? mime : mime.substring(0, semi)).trim().toLowerCase(Locale.ROOT);
    }

    /** Opens the file (a video in the app player, others in another app); newTask adds FLAG_ACTIVITY_NEW_TASK also for an Activity context. */
    public static void openFile(Context context, boolean newTask, File file) {
        if ("video".equals(getFileType(file.getName()))) {
            // Videos play in the app's own player (it offers "open with" itself).
            Intent player = new Intent().setClassName(context, "polaris.downloader.videoplayer.VideoPlayerActivity").setData(Uri.fromFile(file));
            if (newTask || !(context instanceof android.app.Activity)) player.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(player);
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, FileConstants.authority, file);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, FileUtils.getMimeType(file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (newTask || !(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The icon of an APK file, or null. */
    public static Drawable getApkIcon(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) return null;
        ApplicationInfo app = info.applicationInfo;
        app.sourceDir = path;
        app.publicSourceDir = path;
        return app.loadIcon(pm);
    }
}
