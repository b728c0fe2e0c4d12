package polaris.downloader.download;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/** The chunks of one download file; written after the data so a resume knows what is done. */
public class ChunkTable {
    public long totalSize;
    public long expectedSize = -1;
    public final ArrayList<DownloadChunk> chunks = new ArrayList<>();

    public static byte[] toBytes(ChunkTable table) {
        ByteBuffer b = ByteBuffer.allocate(12 + table.chunks.size() * 24);
        b.putLong(table.expectedSize).putInt(table.chunks.size());
        for (DownloadChunk c : table.chunks) b.putLong(c.start).putLong(c.position).putLong(c.end);
        return b.array();
    }
}
