// Stands in for okio's SegmentedByteString, whose segments and directory are internal to okio.
package buffer;

public class SegmentBuffer {
    public byte[][] segments;
    public int[] directory;
}
