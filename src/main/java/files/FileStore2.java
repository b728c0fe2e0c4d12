/*
 * Lists the download folder's files for one category, newest first, turning each File into a
 * FileItem. queryCategory reads downloadFolder, sorts by modification time, then keeps regular
 * files whose extension maps through categoryOf to a kind that inCategory accepts. The folder
 * comes from the app settings, falling back to the public Downloads directory.
 */
package files;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import polaris.downloader.BrowserApp;

/**
 * The files in the download folder, sorted into categories by extension (pic, video, audio, apk,
 * zip, doc, other), newest first.
 */
public final class FileStore2 {
    private static FileStore2 instance;

    /**
     * Lazily created shared instance; synchronized so two threads cannot each create one.
     */
    public static synchronized FileStore2 getInstance() {
        if (instance == null) {
            instance = new FileStore2();
        }
        return instance;
    }

    public static File downloadFolder() {
        String path = BrowserApp.instance.appSettings.getDownloadPath();
        // A null or empty path setting means the public Downloads directory.
        return TextUtils.isEmpty(path) ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) : new File(path);
    }

    /**
     * Expects the lowercased extension that itemOf gives; the empty extension of a name with no
     * dot falls to "other".
     */
    public static String categoryOf(String extension) {
        switch (extension) {
            case "jpg": case "jpeg": case "png": case "gif": case "webp": case "bmp":
                return "pic";
            case "mp4": case "3gp": case "mkv": case "webm": case "flv": case "avi": case "mov": case "ts": case "m3u8":
                return "video";
            case "mp3": case "m4a": case "aac": case "wav": case "ogg": case "flac":
                return "audio";
            case "apk":
                return "apk";
            case "zip": case "rar": case "7z":
                return "zip";
            case "pdf": case "doc": case "docx": case "txt": case "xls": case "xlsx": case "ppt": case "pptx":
                return "doc";
            default:
                return "other";
        }
    }

    public static FileItem itemOf(File file) {
        FileItem item = new FileItem();
        item.path = file.getAbsolutePath();
        item.name = file.getName();
        item.time = file.lastModified();
        item.size = file.length();
        int dot = item.name.lastIndexOf('.');
        // Takes the text after the last dot, lowercased with the root locale so the result does
        // not depend on device language: "Clip.MP4" gives "mp4", "README" gives "".
        item.extension = dot < 0 ? "" : item.name.substring(dot + 1).toLowerCase(Locale.ROOT);
        item.uri = file.toURI().toString();
        return item;
    }

    /** Deletes one file of the list; the File goes on to the delete-result observer. */
    public static File fromFile(FileStore2 store, File file) {
        // Returns the same File whether or not the delete succeeded, so the observer gets every
        // file it was asked to delete.
        file.delete();
        return file;
    }

    /** The files screen has tiles for video, pic and other: "other" holds every kind without a tile of its own. */
    static boolean inCategory(String kind, String category) {
        // Examples: kind "apk" in category "other" is true, "video" in "other" is false, "pic" in
        // "pic" is true.
        return kind.equals(category) || category.equals("other") && !kind.equals("video") && !kind.equals("pic");
    }

    /** Emits the category's files once, when subscribed. */
    public Observable<List<FileItem>> queryCategory(String category) {
        // fromCallable runs the listing on each subscription, so every subscriber sees the folder
        // as it is then.
        return Observable.fromCallable(() -> {
            List<FileItem> items = new ArrayList<>();
            // listFiles gives null when the folder is missing or cannot be read; the list is then
            // empty.
            File[] files = downloadFolder().listFiles();
            if (files != null) {
                // Larger lastModified first, so the newest file leads.
                Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
                for (File file : files) {
                    FileItem item = itemOf(file);
                    // Directories are skipped, and a null category is read as "other".
                    if (file.isFile() && inCategory(categoryOf(item.extension), category == null ? "other" : category)) {
                        items.add(item);
                    }
                }
            }
            return items;
        });
    }
}
