/*
 * Fixes the Ask engine: an asset icon, a %s query URL template on /web, and its title.
 */
package search;

import polaris.downloader.support.StringRes;

/** Preset engine 7 (stored search choice 7). */
public class PresetSearch7 extends SearchEngine {
    public PresetSearch7() {
        super("file:///android_asset/search_ask.png", "https://www.ask.com/web?q=%s", StringRes.search_engine_ask);
    }
}
