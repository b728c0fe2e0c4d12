/*
 * Stream entry titled by its resolution with a trailing P, so "720" shows as "720P" and an unset
 * resolution as "nullP".
 */
package polaris.downloader.extractor;

import polaris.downloader.extractor.model.StreamInfo;

class ResolutionStreamInfo extends StreamInfo {
    private String resolution;

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    @Override
    public String getDisplayTitle() {
        return resolution + "P";
    }
}
