package app.util2;

/** File names kept within the file system's 255-byte limit, and names guessed from a URL. */
public final class UniqueNameGenerator {

    /** Cuts name from the end until it and reservedBytes more fit in 255 UTF-8 bytes. */
    public static String trimName(int reservedBytes, String name) {
        while (name.length() > 0 && name.getBytes().length + reservedBytes > 255) {
            name = name.substring(0, name.length() - 1);
        }
        return name;
    }

    public static String guessFileName(String url, String mimeType, boolean fromContentDisposition) {
        return FileNameUtils.buildFileName(url, null, mimeType);
    }
}
