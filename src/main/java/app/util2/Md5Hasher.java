/*
 * Turns text into lowercase hex MD5 strings using one digest instance that the whole class shares
 * and creates when the class loads.
 */
package app.util2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Md5Hasher {
    public static MessageDigest md5Digest = null;
    public static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    static {
        try {
            md5Digest = MessageDigest.getInstance("MD5");
            MessageDigest.getInstance("MD5");
        } catch (final NoSuchAlgorithmException ex) {
            System.err.println(Md5Hasher.class.getName() + "failure");
            ex.printStackTrace();
        }
    }

    public static String md5Hex(final String s) {
        final byte[] bytes = s.getBytes();
        final MessageDigest md5Digest;
        // The shared digest keeps state between update and digest, so the lock stops concurrent
        // callers from mixing their bytes.
        synchronized (Md5Hasher.class) {
            (md5Digest = Md5Hasher.md5Digest).update(bytes);
            final byte[] digest = md5Digest.digest();
            final int length = digest.length;
            final StringBuffer sb = new StringBuffer(length * 2);
            for (int i = 0; i < length; ++i) {
                final byte b = digest[i];
                // Each byte becomes two characters, high nibble first; the mask drops sign
                // extension, so byte -85 gives "ab", and 16 digest bytes give 32 characters.
                sb.append(Md5Hasher.hexDigits[(b & 0xF0) >> 4]);
                sb.append(Md5Hasher.hexDigits[b & 0xF]);
            }
            return sb.toString();
        }
    }
}
