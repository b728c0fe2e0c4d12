package app.stream;

import com.google.android.exoplayer2.upstream.CmcdHeadersFactory$CmcdRequest$Builder;

public final class CmcdRequestData {
    public final long bufferLength;
    public final String streamingFormat;
    public final long throughput;

    /**
     * Copies the builder's a, b and c once, so later builder changes are not seen.
     */
    public CmcdRequestData(CmcdHeadersFactory$CmcdRequest$Builder builder) {
        this.bufferLength = builder.a;
        this.throughput = builder.b;
        this.streamingFormat = builder.c;
    }
}
