package app.filelist;

/** What the file list adapter reports to: the files list screen. */
public interface FileListHost {
}
