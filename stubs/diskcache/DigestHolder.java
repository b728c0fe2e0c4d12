/* Stand-in for Glide internals (Glide is not in the build): bitmap-pool map entries, disk-cache locks, key digests. */
package diskcache;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** A reusable SHA-256 digest. */
public class DigestHolder {
    public final MessageDigest digest;

    public DigestHolder() {
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
