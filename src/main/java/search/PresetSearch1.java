/*
 * Fixes the Google engine: a bundled asset icon, a query URL template with %s, and its title.
 */
package search;

import polaris.downloader.support.StringRes;

/** Preset engine 1 (stored search choice 1). */
public class PresetSearch1 extends SearchEngine {
    public PresetSearch1() {
        super("file:///android_asset/search_google.png", "https://www.google.com/search?q=%s", StringRes.search_engine_google);
    }
}
