/*
 * Adapts a list of BookmarkEntry items to the speed-dial grid. getView binds each cell's title and
 * icon, using several fallbacks for icons. In edit mode each cell rocks, shows a delete button and
 * can be hidden at hiddenPosition. Outside edit mode the add cell can fade in once. A delete click
 * fades the cell out through HomeGridController and hands the entry's url to QuickAccessManager on
 * a background thread. getCount caps exactly nine items at eight cells, and getItemAt follows that
 * cap.
 */
package app.homegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anim.ViewAnimations;

import app.bookmark.BookmarkSyncTask;

import kotlin.jvm.internal.Intrinsics;

import storage.BookmarkSaver;

import loader.ItemLoader;

import com.bumptech.glide.Glide;

import app.quickaccess.QuickAccessManager;

import polaris.downloader.support.DrawableRes;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.StringRes;

import app.concurrent.BackgroundExecutor;

import app.model.BookmarkEntry;

import text.FileNameJoiner;

import polaris.downloader.BrowserApp;
import polaris.downloader.view.draggrid.DragGridView;

import java.io.File;
import java.util.ArrayList;

public final class SpeedDialAdapter extends BaseAdapter implements GridAdapter, View.OnClickListener {
    /**
     * Source of favicons for non-preset entries, and of the fallback icon built from an entry's
     * title.
     */
    public BookmarkSaver faviconCache;
    public boolean editMode;
    public boolean animateEnabled;
    public boolean forceInflate;
    /**
     * In edit mode the cell at this position is drawn fully transparent.
     */
    public int hiddenPosition;
    /**
     * Holder of the cell being bound; each getView call overwrites it, so it is only meaningful
     * during that call.
     */
    public GridItemHolder gridHolder;
    public HomeGridController gridListener;
    public ItemLoader imgLoader;
    public ArrayList<BookmarkEntry> items;
    public LayoutInflater mInflater;
    /**
     * Even positions use the left tilt and odd positions the right one, so neighbouring cells rock
     * in opposite directions.
     */
    public RotateAnimation mLeftTilt;
    public RotateAnimation mRightTilt;
    public int textColor;

    public final BookmarkEntry getItemAt(int i) {
        // Bounds come from getCount, not the list size, so index 8 of a nine-item list returns
        // null.
        if (i < 0 || i >= getCount()) {
            return null;
        }
        return (BookmarkEntry) this.items.get(i);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        ArrayList arrayList = this.items;
        if (arrayList == null) {
            return 0;
        }
        // Only a size of exactly 9 is trimmed: 9 items give 8 cells, while 8 give 8 and 10 give
        // 10.
        return arrayList.size() == 9 ? 8 : arrayList.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        // Unlike getItemAt, this has no bounds check and throws for a position outside the list.
        return this.items.get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // The id is the position, so ids follow cells and not entries when items are reordered.
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // forceInflate bypasses recycling and builds a fresh view and holder even when a
        // convertView is offered.
        if (view != null && !this.forceInflate) {
            this.gridHolder = (GridItemHolder) view.getTag();
        } else {
            view = this.mInflater.inflate(LayoutRes.home_big_grid_item, null);
            GridItemHolder gridItemHolder = new GridItemHolder();
            this.gridHolder = gridItemHolder;
            gridItemHolder.switchIcon = (RelativeLayout) view.findViewById(IdRes.square_image_switch_icon);
            this.gridHolder.title = (TextView) view.findViewById(IdRes.grid_item_title);
            this.gridHolder.deleteButton = (ImageView) view.findViewById(IdRes.grid_item_delete);
            this.gridHolder.icon = (ImageView) view.findViewById(IdRes.grid_item_icon);
            this.gridHolder.adLabel = (ImageView) view.findViewById(IdRes.ad_label);
            this.gridHolder.textIcon = (ImageView) view.findViewById(IdRes.grid_item_text);
            view.setTag(this.gridHolder);
        }
        // onClick reads this position back from the delete button to find the entry to remove.
        this.gridHolder.deleteButton.setTag(Integer.valueOf(i));
        BookmarkEntry bookmarkEntry = (BookmarkEntry) this.items.get(i);
        if (bookmarkEntry != null) {
            if (bookmarkEntry.isAddItem()) {
                this.gridHolder.title.setTextColor(this.textColor);
                this.gridHolder.title.setText(StringRes.add);
                // 4 is INVISIBLE and 0 is VISIBLE, so the hidden image still keeps its layout
                // space.
                this.gridHolder.icon.setVisibility(4);
                this.gridHolder.textIcon.setVisibility(0);
            } else {
                this.gridHolder.title.setText(bookmarkEntry.title);
                this.gridHolder.title.setTextColor(this.textColor);
                this.gridHolder.icon.setVisibility(0);
                this.gridHolder.textIcon.setVisibility(4);
                GridItemHolder gridItemHolder2 = this.gridHolder;
                RelativeLayout relativeLayout = gridItemHolder2.switchIcon;
                ImageView imageView = gridItemHolder2.icon;
                // Icon order: the entry's bitmap; then, for presets with a non-empty iconUrl, an
                // asset bitmap when the url starts with "assets" or a Glide load otherwise; else
                // the generic webpage drawable.
                if (relativeLayout != null) {
                    if (bookmarkEntry.bitmap != null) {
                        imageView.setImageBitmap(bookmarkEntry.bitmap);
                    } else {
                        String str = bookmarkEntry.iconUrl;
                        if (str == null || TextUtils.isEmpty(str) || !bookmarkEntry.isPreset) {
                            imageView.setImageResource(DrawableRes.ic_webpage);
                        } else {
                            String str2 = bookmarkEntry.iconUrl;
                            if (str2 == null || !str2.startsWith("assets")) {
                                Glide.with(BrowserApp.instance).load(bookmarkEntry.iconUrl).into(imageView);
                            } else {
                                imageView.setImageBitmap(BookmarkSyncTask.loadAssetBitmap(bookmarkEntry.iconUrl));
                            }
                        }
                    }
                }
                // For non-preset entries: a loaded favicon at least 30 px tall; else the cache
                // file for the host, if it decodes and is taller than 30 px; else the icon built
                // from the title. A height of exactly 30 passes the first test but fails the
                // second.
                if (!bookmarkEntry.isPreset) {
                    Bitmap defaultIcon = this.faviconCache.loadFavicon(bookmarkEntry.url);
                    Uri parse = Uri.parse(bookmarkEntry.url);
                    // A url without both scheme and host skips these checks, so the loaded favicon
                    // is used as is; if it is null, no image is set here.
                    if (parse != null && parse.getScheme() != null && parse.getHost() != null) {
                        String scheme = parse.getScheme();
                        String host = parse.getHost();
                        Intrinsics.checkNotNullParameter(scheme, "scheme");
                        Intrinsics.checkNotNullParameter(host, "host");
                        Context context = BrowserApp.instance;
                        Intrinsics.checkNotNullParameter(context, "app");
                        // The cache file name comes from the host's hashCode, so every url on the
                        // same host shares one file.
                        File file = new File(context.getCacheDir(), FileNameJoiner.join(String.valueOf(host.hashCode()), ".png"));
                        if (defaultIcon != null) {
                            if (defaultIcon.getHeight() < 30) {
                                defaultIcon = this.faviconCache.defaultIcon(bookmarkEntry.title);
                            }
                        } else if (file.exists()) {
                            defaultIcon = BitmapFactory.decodeFile(file.getPath(), new BitmapFactory.Options());
                            if (defaultIcon == null || defaultIcon.getHeight() <= 30) {
                                defaultIcon = this.faviconCache.defaultIcon(bookmarkEntry.title);
                            }
                        } else {
                            defaultIcon = this.faviconCache.defaultIcon(bookmarkEntry.title);
                        }
                    }
                    if (defaultIcon != null) {
                        this.gridHolder.icon.setImageBitmap(defaultIcon);
                    }
                }
            }
            // 8 is View.GONE; the ad label is always hidden.
            this.gridHolder.adLabel.setVisibility(8);
            if (this.editMode) {
                float f = 1.0f;
                // In edit mode both the hidden position and the add item get alpha 0, so neither
                // is visible while items are being arranged.
                if (this.hiddenPosition == i) {
                    f = 0.0f;
                }
                if (bookmarkEntry.isAddItem()) {
                    f = 0.0f;
                }
                view.setAlpha(f);
                this.gridHolder.deleteButton.setVisibility(0);
                this.gridHolder.deleteButton.setOnClickListener(this);
                // Clearing first keeps a recycled view from carrying over the previous position's
                // tilt or fade.
                view.clearAnimation();
                view.startAnimation(i % 2 == 0 ? this.mLeftTilt : this.mRightTilt);
            } else {
                view.setAlpha(1.0f);
                this.gridHolder.deleteButton.setVisibility(8);
                this.gridHolder.deleteButton.setOnClickListener(null);
                view.clearAnimation();
                // Fades the add cell from 0 to 1; the kind 0 GridAnimatorListener clears
                // animateEnabled at the end, so later binds do not repeat the fade.
                if (bookmarkEntry.isAddItem() && this.animateEnabled) {
                    ViewAnimations.alphaAnimator(view, new GridAnimatorListener(0, this), 0.0f, 1.0f).start();
                }
            }
        }
        return view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = view.getId();
        int integer = IdRes.grid_item_delete;
        // Only the delete button routes clicks here; any other view id is ignored.
        if (id == integer) {
            Integer num = (Integer) view.getTag();
            int intValue = num.intValue();
            BookmarkEntry itemAt = getItemAt(intValue);
            // A position outside getCount, or the add item, is ignored, so a stale tag cannot
            // delete anything.
            if (itemAt == null || itemAt.isAddItem()) {
                return;
            }
            int i = intValue;
            HomeGridController homeGridController = this.gridListener;
            homeGridController.getClass();
            DragGridView dragGridView = homeGridController.gridView;
            // Converts the adapter position to a child index by subtracting the first visible
            // position, as ListView-style children only cover visible cells.
            View childAt = dragGridView.getChildAt(i - dragGridView.getFirstVisiblePosition());
            ViewAnimations.alphaAnimator(childAt, new GridItemRemoveListener(homeGridController, childAt, i, itemAt), 1.0f, 0.0f).start();
            QuickAccessManager quickAccessManager = (QuickAccessManager) QuickAccessManager.getInstance().store;
            String str = itemAt.url;
            quickAccessManager.getClass();
            // Submitted to BackgroundExecutor right away, without waiting for the fade.
            BackgroundExecutor.execute(new androidx.fragment.app.g_2(quickAccessManager, str));
        }
    }
}
