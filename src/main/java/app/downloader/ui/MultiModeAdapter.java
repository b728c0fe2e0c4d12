/*
 * Supplies rows to an AdapterView for one of three lists chosen by the constructor: folders under
 * a location picker, storage locations with their space use, or apps offered by a media popup
 * menu. The mode field, set once, picks the branch in each BaseAdapter method, and owner is cast
 * back to the activity or menu that matches it. Folder rows get their name at once and their
 * summary from a BackgroundTask posted to the owner's handler. Storage rows read block counts
 * through StatFs, and menu rows take labels and icons through caches kept in the menu.
 */
package app.downloader.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.c_2;

import ads.AdClickListener;

import com.google.android.gms.internal.play_billing.j0_2;

import polaris.downloader.support.DrawableRes;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.StringRes;

import app.util2.PathUtils;
import app.util2.StorageLocation;

import androidx.core.content.res.ResourcesCompat;
import resutil.ResourceCache;

import viewutil.ViewTagStore;

import app.videoplayer.ui.PlayerViews;

import polaris.downloader.BrowserApp;
import polaris.downloader.download.DownloadFormat;
import polaris.downloader.download.ImagePagerAdapter;
import polaris.downloader.settings.activity.LocationSelectionActivity;
import polaris.downloader.settings.activity.StorageSettingActivity;
import polaris.downloader.videoplayer.MediaPopupMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

/**
 * List adapter for folders (mode 0), storage locations (mode 1) or popup menu apps (mode 2).
 */
public final class MultiModeAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Declared as KeyEvent.Callback so one field can hold any of the three owner types; getView
     * casts it per mode, so an owner of the wrong type throws ClassCastException.
     */
    public final KeyEvent.Callback owner;
    /**
     * Modes 0 and 2 start with an empty list that this class never fills itself; mode 1 uses the
     * caller's list, which getCount and getItem treat as empty when null.
     */
    public final List items;
    public final LayoutInflater inflater;
    public final int mode;

    /**
     * Folder mode; owner must be a LocationSelectionActivity, since getView posts to its handler.
     */
    public MultiModeAdapter(LocationSelectionActivity locationSelectionActivity, Context context) {
        this.mode = 0;
        this.owner = locationSelectionActivity;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList();
    }

    @Override
    public final int getCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            case 1:
                // A null list counts as zero rows in mode 1; the other modes have the list their
                // constructor created.
                return this.items != null ? this.items.size() : 0;
            default:
                return this.items.size();
        }
    }

    @Override
    public final Object getItem(int i) {
        switch (this.mode) {
            case 0:
                return this.items.get(i);
            case 1:
                return this.items != null ? this.items.get(i) : null;
            default:
                return this.items.get(i);
        }
    }

    @Override
    public final long getItemId(int i) {
        switch (this.mode) {
            case 0:
                return 0;
            case 1:
                // Only storage rows report their position as id; the other modes return 0 for
                // every row.
                return (long) i;
            default:
                return 0;
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        Drawable drawable;
        View view2;
        switch (this.mode) {
            case 0:
                File file = (File) this.items.get(i);
                // A new row is inflated only when no recycled view is offered; the holder stored
                // as its tag spares later findViewById calls.
                if (view == null) {
                    view2 = this.inflater.inflate(LayoutRes.location_selection_list_item, viewGroup, false);
                    ItemViewHolder itemViewHolder = new ItemViewHolder();
                    itemViewHolder.nameView = (TextView) view2.findViewById(IdRes.nameTextView);
                    itemViewHolder.messageView = (TextView) view2.findViewById(IdRes.msgTextView);
                    view2.setTag(itemViewHolder);
                } else {
                    view2 = view;
                }
                ItemViewHolder itemViewHolder2 = (ItemViewHolder) view2.getTag();
                itemViewHolder2.nameView.setText(file.getName());
                ((LocationSelectionActivity) this.owner).handler.post(new BackgroundTask(this, file, itemViewHolder2.messageView, 0));
                // The click listener is given this adapter and the row's file.
                view2.setOnClickListener(new AdClickListener(1, this, file));
                return view2;
            case 1:
                // A position past the end, or a null list, yields a null view rather than an
                // exception.
                if (this.items != null && this.items.size() > i) {
                    if (view == null) {
                        // Inflating without a parent drops the layout root's own layout
                        // parameters.
                        view2 = this.inflater.inflate(LayoutRes.setting_storage_item, null);
                    } else {
                        view2 = view;
                    }
                    LinearLayout linearLayout = (LinearLayout) view2.findViewById(IdRes.relative_lyt);
                    TextView textView = (TextView) view2.findViewById(IdRes.storage_type);
                    ImageView imageView = (ImageView) view2.findViewById(IdRes.storage_type_image);
                    ProgressBar progressBar = (ProgressBar) view2.findViewById(IdRes.storage_pb);
                    TextView textView2 = (TextView) view2.findViewById(IdRes.storage_space);
                    ImageView imageView2 = (ImageView) view2.findViewById(IdRes.storage_type_selected);
                    // Row background depends on the row's place in the list
                    Drawable background;
                    // Example: with three locations, row 0 gets the top selector, row 1 the middle
                    // one and row 2 the bottom one; a single location gets the whole selector.
                    if (i == 0) {
                        if (getCount() == 1) {
                            background = this.context.getResources().getDrawable(DrawableRes.setting_item_whole_selector);
                        } else {
                            background = this.context.getResources().getDrawable(DrawableRes.setting_item_top_selector);
                        }
                    } else if (i == this.items.size() - 1) {
                        background = this.context.getResources().getDrawable(DrawableRes.setting_item_bottom_selector);
                    } else {
                        background = this.context.getResources().getDrawable(DrawableRes.setting_item_middle_selector);
                    }
                    // The cast requires each selector drawable to be a StateListDrawable.
                    StateListDrawable stateListDrawable = (StateListDrawable) background;
                    WeakHashMap tags = ViewTagStore.tagMap;
                    linearLayout.setBackground(stateListDrawable);
                    StorageLocation storageLocation = (StorageLocation) this.items.get(i);
                    if (storageLocation != null) {
                        String string = this.context.getString(StringRes.s_download_text_availableSpace);
                        String path = storageLocation.path;
                        // Free space comes from ImagePagerAdapter.getAvailableBytes, while the
                        // total and used figures below come from StatFs.
                        String formatSize = DownloadFormat.formatSize(ImagePagerAdapter.getAvailableBytes(path));
                        String string2 = this.context.getString(StringRes.s_total_available);
                        long totalBytes;
                        // Total size is 0 when the path is empty, not accessible, or StatFs
                        // throws. Example: 1,000,000 blocks of 4096 bytes give 4,096,000,000
                        // bytes; blockSize is a long, so the product is computed in long
                        // arithmetic and does not overflow int.
                        if (!TextUtils.isEmpty(path) && PathUtils.isPathAccessible(BrowserApp.instance, path)) {
                            try {
                                StatFs statFs = new StatFs(new File(path).getPath());
                                long blockSize = statFs.getBlockSize();
                                totalBytes = statFs.getBlockCount() * blockSize;
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                totalBytes = 0L;
                            }
                        } else {
                            totalBytes = 0L;
                        }
                        String formatSize2 = DownloadFormat.formatSize(totalBytes);
                        // Percentage of used blocks
                        int computePercentage;
                        // Example: 1000 blocks with 250 available gives 750 used and 75; integer
                        // division truncates, so 999 used of 1000 gives 99. No used blocks, or no
                        // blocks at all, gives 0.
                        if (!TextUtils.isEmpty(path) && PathUtils.isPathAccessible(BrowserApp.instance, path)) {
                            try {
                                StatFs statFs = new StatFs(new File(path).getPath());
                                long availableBlocks = statFs.getAvailableBlocks();
                                long blockCount = statFs.getBlockCount();
                                long usedBlocks = blockCount - availableBlocks;
                                if (usedBlocks > 0L && blockCount > 0L) {
                                    computePercentage = (int) (usedBlocks * 100L / blockCount);
                                } else {
                                    computePercentage = 0;
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                computePercentage = 0;
                            }
                        } else {
                            computePercentage = 0;
                        }
                        // Clamped to 0 to 100 before being set as the bar's progress.
                        if (computePercentage < 0) {
                            computePercentage = 0;
                        } else if (computePercentage > 100) {
                            computePercentage = 100;
                        }
                        // The internal icon is chosen only when the location's label equals the
                        // internal-storage string exactly; every other label gets the external
                        // icon.
                        if (storageLocation.label(this.context).equals(this.context.getString(StringRes.s_download_innerSDCard))) {
                            drawable = this.context.getResources().getDrawable(DrawableRes.download_internal_storage1);
                        } else {
                            drawable = this.context.getResources().getDrawable(DrawableRes.download_extra_storage1);
                        }
                        imageView.setImageDrawable(drawable);
                        textView.setText(storageLocation.label(this.context));
                        progressBar.setProgress(computePercentage);
                        textView2.setText(j0_2.r(new StringBuilder().append(string).append(" ").append(formatSize), " , ", string2, " ", formatSize2));
                        int activityMode = StorageSettingActivity.RESULT_NONE;
                        ((StorageSettingActivity) this.owner).getClass();
                        String downloadPath = BrowserApp.attachedInstance.appSettings.getDownloadPath();
                        // When the saved download path is empty, PathUtils.resolveDirectory
                        // supplies the folder; the tick shows only when this location's path
                        // equals that folder's absolute path exactly, so a download folder inside
                        // the location leaves it hidden.
                        if (path.equals(new File((TextUtils.isEmpty(downloadPath) ? PathUtils.resolveDirectory(BrowserApp.attachedInstance.appSettings.getDownloadPath()) : downloadPath).toString()).getAbsolutePath())) {
                            // 0 is View.VISIBLE and 8 is View.GONE.
                            imageView2.setVisibility(0);
                        } else {
                            imageView2.setVisibility(8);
                        }
                    }
                } else {
                    view2 = null;
                }
                return view2;
            default:
                // Menu rows keep a PlayerViews holder as their view tag, like the folder rows keep
                // theirs.
                ResolveInfo resolveInfo = (ResolveInfo) this.items.get(i);
                if (view == null) {
                    view2 = this.inflater.inflate(LayoutRes.mp_popup_menu_item, viewGroup, false);
                    PlayerViews playerViews = new PlayerViews();
                    playerViews.imageView = (ImageView) view2.findViewById(IdRes.mp_menu_icon);
                    playerViews.textView = (TextView) view2.findViewById(IdRes.mp_menu_text);
                    view2.setTag(playerViews);
                } else {
                    view2 = view;
                }
                PlayerViews playerViews2 = (PlayerViews) view2.getTag();
                TextView textView3 = playerViews2.textView;
                int menuMode = MediaPopupMenu.DEFAULT_VALUE;
                MediaPopupMenu mediaPopupMenu = (MediaPopupMenu) this.owner;
                mediaPopupMenu.getClass();
                // Labels and icons are cached per package and activity
                String labelKey = resolveInfo.activityInfo.packageName + ":" + resolveInfo.activityInfo.name;
                HashMap labelMap = mediaPopupMenu.tagMap;
                CharSequence label;
                if (labelMap.containsKey(labelKey)) {
                    label = (CharSequence) labelMap.get(labelKey);
                } else {
                    label = resolveInfo.loadLabel(mediaPopupMenu.getContext().getPackageManager());
                    labelMap.put(labelKey, label);
                }
                textView3.setText(label);
                ImageView imageView3 = playerViews2.imageView;
                String str = resolveInfo.activityInfo.packageName + ":" + resolveInfo.activityInfo.name;
                HashMap iconMap = mediaPopupMenu.iconMap;
                if (iconMap.containsKey(str)) {
                    drawable = (Drawable) iconMap.get(str);
                } else {
                    PackageManager packageManager = mediaPopupMenu.getContext().getPackageManager();
                    drawable = null;
                    try {
                        String resolvePackageName = resolveInfo.resolvePackageName;
                        // First choice: the icon of resolvePackageName, when that is set, loaded
                        // at the launcher's large icon density.
                        if (resolvePackageName != null && resolveInfo.icon != 0) {
                            Resources resourcesForApplication = packageManager.getResourcesForApplication(resolvePackageName);
                            // "activity" is the ActivityManager service name.
                            int launcherLargeIconDensity = ((ActivityManager) mediaPopupMenu.getContext().getSystemService("activity")).getLauncherLargeIconDensity();
                            try {
                                ThreadLocal threadCache = ResourceCache.threadCache;
                                // A missing resource leaves drawable null, so the next source is
                                // tried.
                                drawable = ResourcesCompat.getDrawableForDensity(resourcesForApplication, resolveInfo.icon, launcherLargeIconDensity, null);
                            } catch (Resources.NotFoundException e3) {
                            }
                        }
                        // Second choice, when the first gave nothing: the icon resource from
                        // getIconResource, loaded from the activity's own package at the same
                        // density.
                        if (drawable == null) {
                            int iconResource = resolveInfo.getIconResource();
                            if (iconResource != 0) {
                                Resources resourcesForApplication = packageManager.getResourcesForApplication(resolveInfo.activityInfo.packageName);
                                int launcherLargeIconDensity = ((ActivityManager) mediaPopupMenu.getContext().getSystemService("activity")).getLauncherLargeIconDensity();
                                try {
                                    ThreadLocal threadCache = ResourceCache.threadCache;
                                    drawable = ResourcesCompat.getDrawableForDensity(resourcesForApplication, iconResource, launcherLargeIconDensity, null);
                                } catch (Resources.NotFoundException e4) {
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e5) {
                        // A package that cannot be found skips straight to the loadIcon fallback.
                        e5.printStackTrace();
                    }
                    if (drawable == null) {
                        // Last resort: the icon that ResolveInfo itself loads from the package
                        // manager.
                        drawable = resolveInfo.loadIcon(packageManager);
                    }
                    // The chosen icon is cached under the same package:activity key, so later rows
                    // skip these lookups.
                    iconMap.put(str, drawable);
                }
                imageView3.setImageDrawable(drawable);
                // The click listener is given this adapter and the row's ResolveInfo.
                view2.setOnClickListener(new c_2(this, resolveInfo));
                return view2;
        }
    }

    /**
     * Storage mode keeps the caller's list itself, so later changes to that list appear on the
     * next getCount or getView.
     */
    public MultiModeAdapter(StorageSettingActivity storageSettingActivity, Context context, ArrayList arrayList) {
        this.mode = 1;
        this.owner = storageSettingActivity;
        this.context = context;
        this.items = arrayList;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Menu mode starts with an empty list; getView casts owner to MediaPopupMenu for its label and
     * icon caches.
     */
    public MultiModeAdapter(MediaPopupMenu mediaPopupMenu, Context context) {
        this.mode = 2;
        this.owner = mediaPopupMenu;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList();
    }
}
