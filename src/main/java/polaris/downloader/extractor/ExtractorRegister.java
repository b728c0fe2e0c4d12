/*
 * Registers one new instance of each of thirteen site extractors with the given manager.
 */
package polaris.downloader.extractor;

public class ExtractorRegister {

    /**
     * Each call builds fresh instances, so calling it twice on one manager registers duplicates;
     * BrazzersXXXExtractor and DailyMotionExtractor compile their URL patterns during construction
     * here.
     */
    public static void register(VideoExtractorManager manager) {
        manager.registerVideoDownloadPlugin(new XnxxExtractor());
        manager.registerVideoDownloadPlugin(new XvideosExtractor());
        manager.registerVideoDownloadPlugin(new YouPornExtractor());
        manager.registerVideoDownloadPlugin(new RedtubeExtractor());
        manager.registerVideoDownloadPlugin(new PornhubExtractor());
        manager.registerVideoDownloadPlugin(new XhamsterExtractor());
        manager.registerVideoDownloadPlugin(new VimeoExtractor());
        manager.registerVideoDownloadPlugin(new FunnyOrDieIEExtractor());
        manager.registerVideoDownloadPlugin(new BrazzersXXXExtractor());
        manager.registerVideoDownloadPlugin(new TubidyExtractor());
        manager.registerVideoDownloadPlugin(new DailyMotionExtractor());
        manager.registerVideoDownloadPlugin(new MetaCafeExtractor());
        manager.registerVideoDownloadPlugin(new NicoNicoExtractor());
    }
}
