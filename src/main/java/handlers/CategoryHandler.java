/*
 * When a CategoryStats value arrives, shows that file category's count and size on the downloads
 * screen, sending video and pic to their own tiles and any other category to the others tile.
 */
package handlers;

import app.download.video.AppHelper;
import io.reactivex.functions.Consumer;
import ph.CategoryStats;
import polaris.downloader.download.DownloadingFragment;

/**
 * Kind 3: shows one category's file count and size on the downloads screen's matching tile
 * (video, pic; anything else is the others tile).
 */
public final class CategoryHandler implements Consumer {
    public final int kind;
    public final AppHelper helper;
    public final String category;

    public CategoryHandler(int kind, AppHelper helper, String category, boolean flag) {
        this.kind = kind;
        this.helper = helper;
        this.category = category;
    }

    @Override
    public void accept(Object value) {
        DownloadingFragment fragment = (DownloadingFragment) helper.secondary;
        // With no fragment attached there is nothing to update, so the value is dropped.
        if (fragment == null) {
            return;
        }
        // The value is cast without a check, so the subscription must emit CategoryStats.
        CategoryStats stats = (CategoryStats) value;
        if ("video".equals(category)) {
            fragment.updateCategoryText(fragment.videosCategory, stats);
        } else if ("pic".equals(category)) {
            fragment.updateCategoryText(fragment.imagesCategory, stats);
        } else {
            fragment.updateCategory(stats);
        }
    }
}
