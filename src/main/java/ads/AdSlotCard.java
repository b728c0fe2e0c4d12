/*
 * Serves house ads for one placement from a locally stored item list. load refreshes that list
 * from ProphetAdManager when more than a day has passed since the stored refresh time, and
 * otherwise reads the stored copy. It then takes the first item, preloads its images and reports
 * success or failure to the callback before cancelling the load timeout. createView must run only
 * after a successful load, since it reads adItem. It binds that item to the configured layout and
 * then deletes it from the stored list, so the next load offers the next one.
 */
package ads;

import adsource.AdItem;
import adview.AdViewConfig;
import app.events.AdLoadCallback;
import polaris.ad.prophet.ProphetAdManager;
import polaris.storage.AdStorage;
import polaris.storage.PrefStorage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class AdSlotCard extends AbstractAdProvider {
    /**
     * Set by load to the head of the stored list and null until the first successful load;
     * createView uses it without a null check.
     */
    public AdItem adItem;

    public AdSlotCard(String adKey, String unitId) {
        super(adKey, unitId);
    }

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final String getKey() {
        return "pp";
    }

    @Override
    public final View createView(Context context, AdViewConfig config) {
        View view = LayoutInflater.from(context).inflate(config.layoutId, null);
        TextView button = view.findViewById(config.ctaTextId);
        if (button != null) {
            // TextUtils.isEmpty covers both null and empty text, so either case shows the GO
            // fallback.
            button.setText(!TextUtils.isEmpty(adItem.getActionText()) ? adItem.getActionText() : "GO");
        }
        view.setOnClickListener(new AdClickListener(0, this, context));
        TextView title = view.findViewById(config.titleId);
        TextView description = view.findViewById(config.subtitleId);
        // Unlike the button, icon and image views, the title and subtitle views are used without
        // null checks, so every layout passed in must contain both ids.
        title.setText(adItem.getTitle());
        description.setText(adItem.getDescription());

        int iconId = config.iconId;
        View iconView = view.findViewById(iconId);
        int imageId = config.imageId;
        View imageView = view.findViewById(imageId);
        // When both ids point at the same positive view, only the icon URL is loaded into it. For
        // example, iconId 7 with imageId 7 takes the else branch, while 7 with 8, or any iconId of
        // zero or less, loads the image and the icon separately.
        if (iconId <= 0 || iconId != imageId) {
            if (imageView != null) {
                AdItem.loadImage((ImageView) imageView, adItem.getImageUrl());
            }
            if (iconView != null) {
                AdItem.loadImage((ImageView) iconView, adItem.getIconUrl());
            }
        } else {
            if (iconView != null) {
                AdItem.loadImage((ImageView) iconView, adItem.getIconUrl());
            }
        }

        // Drop the shown item from the stored list so it is not offered again
        AdStorage storage = AdStorage.getInstance();
        AdItem targetItem = adItem;
        String key = this.placement;
        storage.getClass();
        List<AdItem> items = AdStorage.loadItems(key);
        Iterator<AdItem> iterator = items.iterator();
        while (true) {
            if (iterator.hasNext()) {
                AdItem item = iterator.next();
                // Items match by id, and only the first match is removed and saved; if none
                // matches, the stored list is left untouched.
                if (targetItem.getId().equals(item.getId())) {
                    // Breaking right after removing through the list keeps the iterator from being
                    // advanced again, which would throw ConcurrentModificationException.
                    items.remove(item);
                    AdStorage.saveItems(key, items);
                    break;
                }
            } else {
                break;
            }
        }
        return view;
    }

    @Override
    public final void load(Context context, AdLoadCallback listener) {
        System.currentTimeMillis();
        adCallback = listener;
        Objects.toString(listener);
        scheduleTimeout();
        List<AdItem> items;
        long currentTime = System.currentTimeMillis();
        AdStorage storage = AdStorage.getInstance();
        storage.getClass();
        PrefStorage instance = PrefStorage.getInstance();
        StringBuilder prefKey = new StringBuilder();
        String key = placement;
        prefKey.append(key);
        prefKey.append("SlotAdRefresh");
        // A missing key reads as 0, so the first load for a placement always takes the refresh
        // branch.
        long refreshTime = instance.prefs.getLong(prefKey.toString(), 0L);
        // Refresh the stored items from the ad manager once a day
        if (currentTime - refreshTime > 86400000L) {
            ProphetAdManager manager = ProphetAdManager.getInstance();
            AdStorage.getInstance().getClass();
            // The manager's current list becomes both the stored list and the list the first item
            // is picked from below.
            AdStorage.saveItems(key, items = manager.adItems);
            AdStorage refreshStorage = AdStorage.getInstance();
            long time = System.currentTimeMillis();
            refreshStorage.getClass();
            PrefStorage.getInstance().putLong(time, key + "SlotAdRefresh");
        } else {
            AdStorage cachedStorage = AdStorage.getInstance();
            cachedStorage.getClass();
            items = AdStorage.loadItems(key);
        }

        // A null or empty list reports onAdFailed; the timeout is cancelled after either outcome.
        if (items != null && items.size() > 0) {
            adItem = items.get(0);
            AdItem.preload(adItem.getIconUrl());
            AdItem.preload(adItem.getImageUrl());
            lastLoadTime = System.currentTimeMillis();
            AdLoadCallback callback = adCallback;
            if (callback != null) {
                callback.onAdLoaded(this);
            }
        } else {
            AdLoadCallback callback = adCallback;
            if (callback != null) {
                callback.onAdFailed();
            }
        }
        cancelTimeout();
    }

    @Override
    public final void onLoadFailed() {
        AdLoadCallback callback = adCallback;
        if (callback != null) {
            callback.onAdFailed();
        }
    }
}
