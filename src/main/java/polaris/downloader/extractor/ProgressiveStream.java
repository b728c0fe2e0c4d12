package polaris.downloader.extractor;

/**
 * A Vimeo progressive file; bitrate and fps are kept beside the quality.
 */
class ProgressiveStream extends QualityStreamInfo {
    private String bitrate;
    private String fps;

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public void setFps(String fps) {
        this.fps = fps;
    }
}
