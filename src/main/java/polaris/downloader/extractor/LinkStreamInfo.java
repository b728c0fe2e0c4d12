package polaris.downloader.extractor;

/**
 * A Tubidy download link: extension and the link's text as quality, as QualityStreamInfo.
 */
class LinkStreamInfo extends QualityStreamInfo {
}
