/* Stand-in for Glide internals that are package-private there: bitmap-pool map entries, disk-cache locks, hex digits. */
package encoding;

/** Hex digits and the shared 64-char buffer for SHA-256 keys. */
public final class HexDigits {
    public static final char[] digits = "0123456789abcdef".toCharArray();
    public static final char[] buffer = new char[64];
}
