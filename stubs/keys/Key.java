/* Stand-in for Glide internals (Glide is not in the build): bitmap-pool map entries, disk-cache locks, key digests. */
package keys;

import java.security.MessageDigest;

/** A cache key. */
public interface Key {
    void updateDigest(MessageDigest digest);
}
