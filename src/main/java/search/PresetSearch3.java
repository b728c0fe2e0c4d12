/*
 * Fixes the Yahoo engine, whose query parameter is p, along with an asset icon and a title string.
 */
package search;

import polaris.downloader.support.StringRes;

/** Preset engine 3 (stored search choice 3). */
public class PresetSearch3 extends SearchEngine {
    public PresetSearch3() {
        super("file:///android_asset/search_yahoo.png", "https://search.yahoo.com/search?p=%s", StringRes.search_engine_yahoo);
    }
}
