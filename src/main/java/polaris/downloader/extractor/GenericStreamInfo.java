package polaris.downloader.extractor;

import polaris.downloader.extractor.model.StreamInfo;

/**
 * A stream whose display title is set by the extractor.
 */
class GenericStreamInfo extends StreamInfo {
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDisplayTitle() {
        return title;
    }
}
