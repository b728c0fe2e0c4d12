/*
 * Startpage preset: hands SearchEngine its bundled icon asset, query URL template and title string
 * resource.
 */
package search;

import polaris.downloader.support.StringRes;

/** Preset engine 9 (stored search choice 9). */
public class PresetSearch9 extends SearchEngine {
    public PresetSearch9() {
        super("file:///android_asset/search_startpage.png", "https://www.startpage.com/do/search?query=%s", StringRes.search_engine_startpage);
    }
}
