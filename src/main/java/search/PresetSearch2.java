/*
 * Fixes the Bing engine: an asset icon, a %s query URL template, and its title string.
 */
package search;

import polaris.downloader.support.StringRes;

/** Preset engine 2 (stored search choice 2). */
public class PresetSearch2 extends SearchEngine {
    public PresetSearch2() {
        super("file:///android_asset/search_bing.png", "https://www.bing.com/search?q=%s", StringRes.search_engine_bing);
    }
}
