/*
 * Lets OutputStream code write either to a FileOutputStream or to a Guava PrimitiveSink; kind,
 * fixed by whichever constructor ran, picks the branch in every method. The stream branch forwards
 * each call. The sink branch maps writes to putByte and putBytes, while close and flush fall back
 * to OutputStream's defaults, which do nothing.
 */
package app.datastore.core;

import com.google.common.base.Preconditions;
import com.google.common.hash.PrimitiveSink;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;

/**
 * Output stream that writes either to a file stream (kind 0) or to a Guava sink (kind 1).
 */
public final class OutputStreamAdapter extends OutputStream {
    public final int kind;
    public final Object sink;

    private final void flushBuffer() {
    }

    public OutputStreamAdapter(PrimitiveSink sink) {
        this.kind = 1;
        // checkNotNull rejects a null sink with a NullPointerException at construction.
        this.sink = (PrimitiveSink) Preconditions.checkNotNull(sink);
    }

    public OutputStreamAdapter(FileOutputStream stream) {
        this.kind = 0;
        this.sink = stream;
    }

    @Override
    public void close() throws IOException {
        switch (kind) {
            case 0:
                // the file stream is left open
                break;
            default:
                // OutputStream.close does nothing, so the sink is not closed either.
                super.close();
                break;
        }
    }

    @Override
    public void flush() throws IOException {
        switch (kind) {
            case 0:
                ((FileOutputStream) this.sink).flush();
                return;
            default:
                // OutputStream.flush is a no-op, so flushing the sink kind changes nothing.
                super.flush();
                return;
        }
    }

    @Override
    public final void write(int b) throws IOException {
        switch (kind) {
            case 0:
                ((FileOutputStream) this.sink).write(b);
                return;
            default:
                ((PrimitiveSink) this.sink).putByte((byte) b);
                return;
        }
    }

    @Override
    public final void write(byte[] bytes) throws IOException {
        switch (kind) {
            case 0:
                // Only the stream branch checks for a null array here; the sink branch passes the
                // array straight to putBytes.
                Intrinsics.checkNotNullParameter(bytes, "b");
                ((FileOutputStream) this.sink).write(bytes);
                return;
            default:
                ((PrimitiveSink) this.sink).putBytes(bytes);
                return;
        }
    }

    @Override
    public final void write(byte[] bytes, int i, int i2) throws IOException {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(bytes, "bytes");
                ((FileOutputStream) this.sink).write(bytes, i, i2);
                return;
            default:
                ((PrimitiveSink) this.sink).putBytes(bytes, i, i2);
                return;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1: {
                // The sink kind describes itself as a Funnels.asOutputStream wrapper of the sink;
                // the stream kind keeps the inherited text.
                String va = String.valueOf((PrimitiveSink) sink);
                return "Funnels.asOutputStream(" + va + ")";
            }
            default:
                return super.toString();
        }
    }
}
