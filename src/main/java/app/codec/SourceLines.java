/*
 * Reads one UTF-8 line from a buffer, treating both LF and CRLF as line terminators.
 */
package app.codec;

import okio.Buffer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public abstract class SourceLines {

    /**
     * Lowercase hex digits as UTF-8 bytes, indexed by digit value.
     */
    public static final byte[] HEX_DIGIT_BYTES = "0123456789abcdef".getBytes(Charsets.UTF_8);

    // Reads the bytes before the newline at newlineIndex, dropping a preceding '\r', then skips the line terminator.
    public static final String readUtf8Line(long newlineIndex, Buffer bufferedSource) throws java.io.EOFException {
        Intrinsics.checkNotNullParameter(bufferedSource, "<this>");
        String readString;
        // Byte 13 is '\r', and the newlineIndex > 0 test keeps getByte off index -1. For "ab\r\n"
        // with newlineIndex 3, two bytes are read and two skipped.
        if (newlineIndex > 0 && bufferedSource.getByte(newlineIndex - 1) == 13) {
            readString = bufferedSource.readString(newlineIndex - 1, Charsets.UTF_8);
            bufferedSource.skip(2L);
        } else {
            readString = bufferedSource.readString(newlineIndex, Charsets.UTF_8);
            bufferedSource.skip(1L);
        }
        return readString;
    }
}
