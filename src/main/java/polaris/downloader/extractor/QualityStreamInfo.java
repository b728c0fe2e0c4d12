/*
 * Stream entry whose display title is the extension ExtractorUtils derives from its MIME type and
 * URL, then the quality in parentheses.
 */
package polaris.downloader.extractor;

import polaris.downloader.extractor.model.StreamInfo;

class QualityStreamInfo extends StreamInfo {
    private String quality;

    public void setQuality(String quality) {
        this.quality = quality;
    }

    @Override
    public String getDisplayTitle() {
        String ext = ExtractorUtils.getExtension(getMimeType(), getUrl());
        return ext + " (" + quality + ")";
    }
}
