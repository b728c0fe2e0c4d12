/*
 * Converts hex digit characters to their values and finds which segment of a SegmentBuffer holds a
 * given byte position, using static helpers with no shared state.
 */
package app.codec;

import buffer.SegmentBuffer;

import kotlin.jvm.internal.Intrinsics;

public abstract class HexCodec {

    /**
     * Lowercase digits indexed by their value, so HEX_DIGIT_CHARS[11] is 'b'.
     */
    public static final char[] HEX_DIGIT_CHARS = "0123456789abcdef".toCharArray();
    public static final int hexDigitToInt(char c) {
        // Upper bounds are exclusive: ':' is the character right after '9'.
        if ('0' <= c && c < ':') {
            return c - '0';
        }
        // 'W' is 87, so 'a' (97) maps to 10 and 'c' to 12; the capital branch below does the same
        // with '7' (55), mapping 'A' to 10.
        if ('a' <= c && c < 'g') {
            return c - 'W';
        }
        if (!('A' <= c && c < 'G')) {
            throw new IllegalArgumentException("Unexpected hex digit: " + c);
        }
        return c - '7';
    }

    // Binary search over the segment directory for the segment holding byte position i.
    public static final int binarySearchSegment(SegmentBuffer segmentBuffer, int i) {
        Intrinsics.checkNotNullParameter(segmentBuffer, "<this>");
        // Searches for i + 1 because directory entries act as end positions: with entries [10,
        // 25], i = 9 matches entry 0 exactly, while i = 10 misses and insertion point 1 is
        // returned. Only the first segments.length entries are searched.
        int target = i + 1;
        int length = segmentBuffer.segments.length;
        int[] directory = segmentBuffer.directory;
        Intrinsics.checkNotNullParameter(directory, "<this>");

        int mid;
        int high = length - 1;
        int low = 0;
        while (true) {
            if (low <= high) {
                mid = (low + high) >>> 1;
                int value = directory[mid];
                if (value < target) {
                    low = mid + 1;
                } else {
                    if (value <= target) {
                        break;
                    }
                    high = mid - 1;
                }
            } else {
                mid = -low - 1;
                break;
            }
        }
        // A miss stores -low-1, which ~ turns back into low, the first entry greater than i + 1;
        // if every searched entry is smaller, the result is segments.length.
        return mid >= 0 ? mid : ~mid;
    }
}
