package app.stream;

import com.google.android.exoplayer2.upstream.CmcdHeadersFactory$CmcdStatus$Builder;

public final class CmcdStatusData {
    public final int stallCount;
    public final String sessionId;

    /**
     * Takes a and b from the builder once, at construction.
     */
    public CmcdStatusData(CmcdHeadersFactory$CmcdStatus$Builder builder) {
        this.stallCount = builder.a;
        this.sessionId = builder.b;
    }
}
