/*
 * Stream entry titled with the file extension from ExtractorUtils followed by its quality in
 * parentheses; the quality shows as null until setQuality is called.
 */
package polaris.downloader.extractor;

import polaris.downloader.extractor.model.StreamInfo;

class Mp4StreamInfo extends StreamInfo {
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
