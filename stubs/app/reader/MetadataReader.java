// Stand-in for emoji2's FontRequestEmojiCompatConfig font loader internals (package-private in the library, R8 names).
package app.reader;

import java.nio.MappedByteBuffer;

public final class MetadataReader {
    public static Object read(MappedByteBuffer buffer) {
        return null;
    }
}
