package polaris.downloader.extractor;

/**
 * A FunnyOrDie rendition: extension and quality, as QualityStreamInfo.
 */
class VideoStream extends QualityStreamInfo {
}
