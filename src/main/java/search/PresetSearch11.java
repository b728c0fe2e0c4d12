/*
 * Fixes the Naver engine, which uses a query parameter; it also sets an asset icon and a title
 * string.
 */
package search;

import polaris.downloader.support.StringRes;

/** Preset engine 11 (stored search choice 11). */
public class PresetSearch11 extends SearchEngine {
    public PresetSearch11() {
        super("file:///android_asset/search_naver.png", "https://search.naver.com/search.naver?query=%s", StringRes.search_engine_naver);
    }
}
