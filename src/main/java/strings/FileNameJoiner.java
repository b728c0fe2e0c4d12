package strings;

/** Joins a folder, a separator and a name into one path. */
public final class FileNameJoiner {
    public static String join(String folder, String separator, String name) {
        return folder + separator + name;
    }
}
