/*
 * Fixes the Qwant engine: an asset icon, a query URL template with %s, and its title string.
 */
package search;

import polaris.downloader.support.StringRes;

/** Preset engine 10 (stored search choice 10). */
public class PresetSearch10 extends SearchEngine {
    public PresetSearch10() {
        super("file:///android_asset/search_qwant.png", "https://www.qwant.com/?q=%s", StringRes.search_engine_qwant);
    }
}
