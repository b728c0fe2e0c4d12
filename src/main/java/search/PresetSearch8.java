/*
 * Fixes the Ecosia engine: an asset icon, a query URL template with %s, and its title string.
 */
package search;

import polaris.downloader.support.StringRes;

/** Preset engine 8 (stored search choice 8). */
public class PresetSearch8 extends SearchEngine {
    public PresetSearch8() {
        super("file:///android_asset/search_ecosia.png", "https://www.ecosia.org/search?q=%s", StringRes.search_engine_ecosia);
    }
}
