package text;

/** Joins name parts into one string ("clip." + "mp4" gives "clip.mp4"). */
public final class FileNameJoiner {
    public static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) sb.append(part);
        return sb.toString();
    }
}
