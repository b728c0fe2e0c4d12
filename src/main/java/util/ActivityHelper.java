package util;

/** In-place edits of a StringBuilder for the hosts-file parser. */
public final class ActivityHelper {
    /** Removes the first occurrence of text, if any. */
    public static void remove(StringBuilder sb, String text) {
        int index = sb.indexOf(text);
        if (index >= 0) {
            sb.replace(index, index + text.length(), "");
        }
    }

    /** Drops leading and trailing whitespace. */
    public static void trim(StringBuilder sb) {
        int end = sb.length();
        while (end > 0 && Character.isWhitespace(sb.charAt(end - 1))) {
            end--;
        }
        sb.setLength(end);
        int start = 0;
        while (start < sb.length() && Character.isWhitespace(sb.charAt(start))) {
            start++;
        }
        sb.delete(0, start);
    }
}
