package downloads;

/** The generated history page: its title and the application whose files dir holds history.html. */
public class DownloadInfo {
    public Object application;
    public Object title;
}
