package app.filelist;

/** The files list screen as its presenter sees it. */
public interface FilesListHost {
}
