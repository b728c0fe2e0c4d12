/*
 * Fixes the DuckDuckGo engine: an asset icon, a query URL template with %s, and its title.
 */
package search;

import polaris.downloader.support.StringRes;

/** Preset engine 4 (stored search choice 4). */
public class PresetSearch4 extends SearchEngine {
    public PresetSearch4() {
        super("file:///android_asset/search_duckduckgo.png", "https://duckduckgo.com/?q=%s", StringRes.search_engine_duckduckgo);
    }
}
