package polaris.downloader.extractor;

import polaris.downloader.extractor.model.StreamInfo;

/**
 * A tweet's video variant; the display title is its extension.
 */
class TwitterStreamInfo extends StreamInfo {
    @Override
    public String getDisplayTitle() {
        return ExtractorUtils.getExtension(getMimeType(), getUrl());
    }
}
