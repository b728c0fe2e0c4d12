package app.util2;

/** File names kept within the file system's 255-byte limit, and names guessed from a URL. */
public final class UniqueNameGenerator {

    /** Shortens the part before the extension until name and reservedBytes more fit in 255 UTF-8 bytes. */
    public static String trimName(int reservedBytes, String name) {
        int dot = name.lastIndexOf('.');
        String extension = dot > 0 ? name.substring(dot) : "";
        String base = name.substring(0, name.length() - extension.length());
        while (base.length() > 0 && (base + extension).getBytes().length + reservedBytes > 255) {
            base = base.substring(0, base.length() - 1);
        }
        return base + extension;
    }

    public static String guessFileName(String url, String mimeType, boolean fromContentDisposition) {
        return FileNameUtils.buildFileName(url, null, mimeType);
    }
}
