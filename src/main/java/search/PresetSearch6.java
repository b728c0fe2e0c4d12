/*
 * Fixes the Baidu engine, whose query parameter is wd, with an asset icon and title string.
 */
package search;

import polaris.downloader.support.StringRes;

/** Preset engine 6 (stored search choice 6). */
public class PresetSearch6 extends SearchEngine {
    public PresetSearch6() {
        super("file:///android_asset/search_baidu.png", "https://www.baidu.com/s?wd=%s", StringRes.search_engine_baidu);
    }
}
