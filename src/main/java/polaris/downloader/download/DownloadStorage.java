/*
 * Wraps the temp file of one HTTP download, opened read-write, and the chunk table of byte ranges
 * that workers fill. open must be called before write. newChunk appends ranges end to end, write
 * seeks to a chunk's position and advances it, and commit syncs the file to disk. chunkGroup and
 * info name the same table.
 */
package polaris.downloader.download;

import java.io.IOException;
import java.io.RandomAccessFile;

/** The temp file of one HTTP download and its chunk table. */
public class DownloadStorage {
    public String path;
    public RandomAccessFile file;
    public final ChunkTable chunkGroup = new ChunkTable();
    public final ChunkTable info = chunkGroup;
    public float allocFactor = 1.0F;
    public volatile boolean stopped;

    public DownloadStorage(String path) {
        this.path = path;
    }

    public void open() {
        try {
            file = new RandomAccessFile(path, "rw");
        } catch (IOException e) {
            e.printStackTrace();
            // HttpDownloadJob catches this and ends the download with status 492.
            throw new IllegalStateException("Cannot open download file " + path, e);
        }
    }

    public long getLength() {
        return chunkGroup.expectedSize;
    }

    /** A new chunk after the last one; the first chunk when full spans the whole file. */
    public synchronized DownloadChunk newChunk(boolean full) {
        DownloadChunk c = new DownloadChunk();
        int n = chunkGroup.chunks.size();
        c.start = c.position = n == 0 ? 0 : chunkGroup.chunks.get(n - 1).end;
        // With expectedSize 1000, the first chunk spans 0 to 1000. A later chunk that is not full
        // starts at the previous chunk's end, with end equal to start, so it stays empty until
        // resizeChunk. While the size is unknown, end is -1 and isComplete stays false.
        c.end = full || n == 0 ? chunkGroup.expectedSize : c.start;
        chunkGroup.chunks.add(c);
        return c;
    }

    public synchronized void resizeChunk(DownloadChunk chunk, long length) {
        chunk.end = chunk.start + length;
    }

    public synchronized void releaseChunk(DownloadChunk chunk) {
    }

    /**
     * Synchronized so the seek and the write of one worker are not interleaved with another's on
     * the shared file pointer.
     */
    public synchronized void write(DownloadChunk chunk, byte[] data, int length) throws IOException {
        file.seek(chunk.position);
        file.write(data, 0, length);
        chunk.position += length;
    }

    public void commit() throws IOException {
        // Does nothing before open, when no file has been set.
        if (file != null) file.getFD().sync();
    }
}
