package polaris.downloader.extractor;

import polaris.downloader.extractor.model.StreamInfo;

/**
 * A file linked straight from the page; the display title is its extension.
 */
class DirectStreamInfo extends StreamInfo {
    private String mediaType;

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public String getDisplayTitle() {
        return ExtractorUtils.getExtension(getMimeType(), getUrl());
    }
}
