/*
 * Holds what M3U8Extractor reads for one playlist entry on top of the StreamInfo base.
 * getDisplayTitle returns the stream name, so the label an extractor stores there is what gets
 * shown.
 */
package polaris.downloader.extractor;

import polaris.downloader.extractor.model.StreamInfo;

public class M3U8StreamInfo extends StreamInfo {

    /**
     * Set from a variant's RESOLUTION attribute; left null for media entries and single-playlist
     * results.
     */
    private String quality;
    private String codecs;
    private String streamName;
    private String mediaType;

    public String getStreamName() {
        return streamName;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setCodecs(String codecs) {
        this.codecs = codecs;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public String getDisplayTitle() {
        return streamName;
    }

    public String getQuality() {
        return quality;
    }
}
