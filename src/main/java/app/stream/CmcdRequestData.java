package app.stream;

public final class CmcdRequestData {
    public final long bufferLength;
    public final String streamingFormat;
    public final long throughput;

    /**
     * Copies the builder's a, b and c once, so later builder changes are not seen. The builder is
     * ExoPlayer's CmcdHeadersFactory.CmcdRequest.Builder, a private class: read reflectively.
     */
    public CmcdRequestData(Object builder) {
        this.bufferLength = (Long) field(builder, "bufferLengthMs");
        this.throughput = (Long) field(builder, "measuredThroughputInKbps");
        this.streamingFormat = (String) field(builder, "customData");
    }

    static Object field(Object builder, String name) {
        try {
            java.lang.reflect.Field f = builder.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(builder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
