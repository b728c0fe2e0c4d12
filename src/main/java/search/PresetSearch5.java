/*
 * Fixes the Yandex engine, whose query parameter is text, along with an asset icon and a title
 * string.
 */
package search;

import polaris.downloader.support.StringRes;

/** Preset engine 5 (stored search choice 5). */
public class PresetSearch5 extends SearchEngine {
    public PresetSearch5() {
        super("file:///android_asset/search_yandex.png", "https://yandex.com/search/?text=%s", StringRes.search_engine_yandex);
    }
}
