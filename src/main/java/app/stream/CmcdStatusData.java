package app.stream;

public final class CmcdStatusData {
    public final int stallCount;
    public final String sessionId;

    /**
     * Takes a and b from the builder once, at construction. The builder is ExoPlayer's
     * CmcdHeadersFactory.CmcdStatus.Builder, a private class: its fields are read reflectively.
     */
    public CmcdStatusData(Object builder) {
        this.stallCount = (Integer) CmcdRequestData.field(builder, "maximumRequestedThroughputKbps");
        this.sessionId = (String) CmcdRequestData.field(builder, "customData");
    }
}
