package files;

/** One downloaded file as the file lists show it. */
public class FileItem implements java.io.Serializable {
    public String path;
    public String name;
    public long time;
    public long size;
    public String extension;
    public String uri;
}
