/*
 * Seeds and merges the quick-access bookmark list with a navigation JSON file bundled under the
 * assets folder home. dismiss fills the repository with the bundled items when the stored list is
 * missing, empty or lacks an add item, then posts the list. isShowing merges only when the bundled
 * version is newer than the saved navigation version. It reconciles stored entries with bundled
 * ones by url and serial number, reorders them, saves them, refreshes their asset icons in the
 * background, posts the result and records the version. isShowing reads the empty flag left by the
 * last dismiss call, which is false before any call.
 */
package app.bookmark;

import app.concurrent.BackgroundExecutor;
import app.dispatch.TaskHub;
import app.misc.NavigationConfig;
import app.model.BookmarkEntry;
import app.model.BookmarkUpdate;
import app.quickaccess.QuickAccessManager;
import settings.AppSettings;
import app.widget.Dismissable;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.ez;
import com.google.android.gms.internal.play_billing.j0_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import polaris.downloader.BrowserApp;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

public final class BookmarkSyncTask implements Dismissable {
    /**
     * Set by dismiss from the stored list. isShowing uses it to decide whether to write the merged
     * list.
     */
    public boolean empty;
    /**
     * Both dismiss and isShowing dereference this without a null check, so it must be set before
     * either runs.
     */
    public QuickAccessManager repository;

    public static Bitmap loadAssetBitmap(String str) {
        InputStream open;
        if (str.startsWith("assets://")) {
            try {
                open = BrowserApp.instance.getAssets().open(str.replaceAll("assets://", ""));
            } catch (IOException e10) {
                e10.printStackTrace();
                open = null;
            }
        } else {
            open = null;
        }
        Bitmap bitmap = null;
        if (open != null) {
            try {
                bitmap = BitmapFactory.decodeStream(open);
                open.close();
            } catch (IOException e11) {
                try {
                    open.close();
                } catch (IOException e12) {
                    e12.printStackTrace();
                }
                e11.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Returns null when the application instance is not yet set, when no matching file exists
     * under home, or when reading or parsing fails. The file name is matched ignoring case.
     */
    public static NavigationConfig loadNavigationConfig() {
        Configuration configuration;
        Context context = BrowserApp.instance;
        if (context == null) {
            return null;
        }
        try {
            for (String str : context.getAssets().list("home")) {
                configuration = Resources.getSystem().getConfiguration();
                LocaleListCompat localeSet = ConfigurationCompat.getLocales(configuration);
                // Japanese locales use their own navigation file
                if (str.equalsIgnoreCase(!(localeSet.size() > 0 && localeSet.get(0).getCountry().equals("JP")) ? "navigation.json" : "navigation_ja.json")) {
                    InputStream open = context.getAssets().open("home/" + str);
                    if (open == null) {
                        return null;
                    }
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(open);
                    try {
                        byte[] bArr = new byte[bufferedInputStream.available()];
                        bufferedInputStream.read(bArr);
                        return parseNavigationConfig(new String(bArr));
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        return null;
                    } finally {
                        try {
                            bufferedInputStream.close();
                        } catch (IOException unused) {
                        }
                    }
                }
            }
            return null;
        } catch (IOException e10) {
            e10.printStackTrace();
            return null;
        }
    }

    /**
     * Expects an object with an int version, which becomes 0 when absent, and an items array whose
     * objects may carry title, url, type, logo and serial. optString returns absent strings as
     * empty. JSON text that cannot be parsed returns null.
     */
    public static NavigationConfig parseNavigationConfig(String str) throws JSONException {
        JSONObject jSONObject;
        NavigationConfig navigationConfig = new NavigationConfig(14, false);
        try {
            jSONObject = new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        navigationConfig.version = jSONObject.optInt("version");
        JSONArray optJSONArray = jSONObject.optJSONArray("items");
        int length2 = optJSONArray.length();
        navigationConfig.items = new ArrayList<>();
        for (int i = 0; i < length2; i++) {
            BookmarkItem newAddItem = new BookmarkItem();
            JSONObject jSONObject2 = optJSONArray.getJSONObject(i);
            // No parsed item gets a real position, so isShowing treats every bundled item as
            // unplaced.
            newAddItem.position = -1;
            newAddItem.title = jSONObject2.optString("title");
            String optString = jSONObject2.optString("url");
            // In isShowing, stored urls ending in "/" pass through the same j0_2.i call, so both
            // sides of the url matching there are in one form.
            if (!TextUtils.isEmpty(optString) && optString.endsWith("/")) {
                optString = j0_2.i(1, 0, optString);
            }
            newAddItem.url = optString;
            // A url of exactly add forces type add, whatever the JSON type says.
            if ("add".equals(optString)) {
                newAddItem.type = "add";
            } else {
                newAddItem.type = jSONObject2.optString("type");
            }
            String optString2 = jSONObject2.optString("logo");
            newAddItem.iconUrl = optString2;
            // optString never returns null, so loadAssetBitmap gets at least an empty string,
            // which yields a null bitmap.
            newAddItem.bitmap = loadAssetBitmap(optString2);
            newAddItem.serialNumber = jSONObject2.optString("serial");
            // Since && binds tighter than ||, an item is kept when its title is add in any case,
            // or when both url and title are non-empty. For example, title News with an empty url
            // is dropped, while title Add with no url is kept.
            if (newAddItem.title.compareToIgnoreCase("add") == 0 || !newAddItem.url.isEmpty() && !newAddItem.title.isEmpty()) {
                ((ArrayList) navigationConfig.items).add(newAddItem);
            }
        }
        return navigationConfig;
    }

    /**
     * Wraps the list in a BookmarkUpdate and sends it to the TaskHub handler, and with no handler
     * the update is dropped. true sends message 2318 carrying the full list with removed filled
     * from it. false sends 2317 with added filled from the list.
     */
    public static void postUpdate(ArrayList arrayList, boolean z10) {
        BookmarkUpdate bookmarkUpdate = new BookmarkUpdate();
        Message obtain = Message.obtain();
        if (z10) {
            obtain.what = 2318;
            bookmarkUpdate.items = arrayList;
            bookmarkUpdate.added.clear();
            bookmarkUpdate.removed.clear();
            bookmarkUpdate.fillRemoved(arrayList);
        } else {
            obtain.what = 2317;
            bookmarkUpdate.fillAdded(arrayList);
        }
        obtain.obj = bookmarkUpdate;
        Handler handler = (ez) TaskHub.getInstance().handler;
        if (handler != null) {
            handler.sendMessage(obtain);
        }
    }

    @Override
    public final void dismiss() {
        boolean z10;
        QuickAccessManager quickAccessManager = this.repository;
        List queryAll = quickAccessManager.queryAll(true);
        boolean z11 = true;
        // A null result counts as empty.
        this.empty = queryAll == null ? true : queryAll.isEmpty();
        if (queryAll != null) {
            boolean z12 = false;
            Iterator it2 = queryAll.iterator();
            while (true) {
                if (it2.hasNext()) {
                    if (((BookmarkEntry) it2.next()).isAddItem()) {
                        z12 = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            z10 = z12;
        } else {
            z10 = false;
        }
        // Reseeding is skipped only when a non-empty list already holds an add item. For example,
        // a stored list of five user bookmarks with no add entry is replaced wholesale by the
        // bundled items.
        if (queryAll != null && !queryAll.isEmpty() && z10) {
            z11 = false;
        }
        if (z11) {
            NavigationConfig loadNavigationConfig = loadNavigationConfig();
            if (loadNavigationConfig == null) {
                // With no bundled config the method returns without posting anything.
                return;
            }
            ArrayList arrayList = (ArrayList) loadNavigationConfig.items;
            ArrayList arrayList2 = new ArrayList();
            Iterator it3 = arrayList.iterator();
            while (it3.hasNext()) {
                // The copies are plain BookmarkEntry objects marked as preset, so the parsed
                // position is not carried over.
                BookmarkItem bookmarkItem = (BookmarkItem) it3.next();
                BookmarkEntry bookmarkEntry = new BookmarkEntry();
                bookmarkEntry.iconUrl = bookmarkItem.iconUrl;
                bookmarkEntry.isPreset = true;
                bookmarkEntry.serialNumber = bookmarkItem.serialNumber;
                bookmarkEntry.title = bookmarkItem.title;
                bookmarkEntry.type = bookmarkItem.type;
                bookmarkEntry.url = bookmarkItem.url;
                bookmarkEntry.bitmap = bookmarkItem.bitmap;
                arrayList2.add(bookmarkEntry);
            }
            quickAccessManager.replaceAll(arrayList2);
        }
        // This post happens whether or not the list was reseeded, as an added update.
        postUpdate(quickAccessManager.queryAll(false), false);
    }

    /**
     * Returns true only when the bundled version is newer than the saved one and the merged list
     * was written with a positive count. The saved version is updated only in that case, so a
     * skipped or failed merge is tried again on the next call.
     */
    @Override
    public final boolean isShowing() {
        long j10;
        NavigationConfig loadNavigationConfig = loadNavigationConfig();
        if (loadNavigationConfig == null) {
            return false;
        }
        int i = loadNavigationConfig.version;
        AppSettings appSettings = BrowserApp.attachedInstance.appSettings;
        // An equal version also stops here, so each bundled version is merged successfully at most
        // once.
        if (i <= ((Number) appSettings.navigationVersion.getValue(appSettings, AppSettings.delegatedProperties[45])).intValue()) {
            return false;
        }
        ArrayList arrayList = (ArrayList) loadNavigationConfig.items;
        // arrayList2 collects the main ordered list, arrayList3 collects deleted entries for the
        // tail, and arrayList4 holds bundled add items for the very end. hashMap indexes every
        // bundled item by serial number, and a later duplicate serial wins. hashMap2 indexes
        // non-add bundled items by url, and whatever remains in it after the merge loop still has
        // to be inserted.
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        HashMap hashMap = new HashMap();
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            BookmarkItem bookmarkItem = (BookmarkItem) it2.next();
            hashMap.put(bookmarkItem.serialNumber, bookmarkItem);
        }
        HashMap hashMap2 = new HashMap();
        Iterator it3 = arrayList.iterator();
        while (it3.hasNext()) {
            BookmarkItem bookmarkItem2 = (BookmarkItem) it3.next();
            if (bookmarkItem2.isAddItem()) {
                arrayList4.add(bookmarkItem2);
            } else {
                hashMap2.put(bookmarkItem2.url, bookmarkItem2);
            }
        }
        QuickAccessManager quickAccessManager = this.repository;
        List queryAll = quickAccessManager.queryAll(true);
        if (queryAll == null) {
            j10 = 0;
        } else {
            // Merge the stored entries with the bundled navigation items
            Iterator it4 = queryAll.iterator();
            while (it4.hasNext()) {
                BookmarkEntry bookmarkEntry = (BookmarkEntry) it4.next();
                // Stored add items are skipped, and the bundled add items in arrayList4 take their
                // place.
                if (!bookmarkEntry.isAddItem()) {
                    if (!bookmarkEntry.url.isEmpty()) {
                        String url = bookmarkEntry.url;
                        if (!TextUtils.isEmpty(url) && url.endsWith("/")) {
                            url = j0_2.i(1, 0, url);
                        }
                        bookmarkEntry.url = url;
                    }
                    // A deleted preset entry whose url is bundled consumes that bundled item and
                    // goes to the tail, so the preset does not come back. A deleted non-preset
                    // entry with a bundled url stays in the main list, and the bundled item is
                    // still inserted.
                    if (bookmarkEntry.isDeleteFlag) {
                        if (hashMap2.containsKey(bookmarkEntry.url)) {
                            if (hashMap2.containsKey(bookmarkEntry.url) && bookmarkEntry.isPreset) {
                                hashMap2.remove(bookmarkEntry.url);
                                arrayList3.add(bookmarkEntry);
                            } else {
                                arrayList2.add(bookmarkEntry);
                            }
                        } else {
                            // A deleted entry whose url is not bundled but whose serial is also
                            // suppresses that bundled item, by removing it from both maps.
                            if (hashMap.containsKey(bookmarkEntry.serialNumber)) {
                                hashMap2.remove(((BookmarkItem) hashMap.get(bookmarkEntry.serialNumber)).url);
                                hashMap.remove(bookmarkEntry.serialNumber);
                            }
                            arrayList3.add(bookmarkEntry);
                        }
                    } else if (hashMap2.containsKey(bookmarkEntry.url)) {
                        BookmarkItem bookmarkItem3 = (BookmarkItem) hashMap2.get(bookmarkEntry.url);
                        if (bookmarkItem3.position < 0) {
                            bookmarkItem3.isPreset = true;
                            arrayList2.add(bookmarkItem3);
                            hashMap2.remove(bookmarkEntry.url);
                        }
                    } else if ((bookmarkEntry.isPreset && bookmarkEntry.visitCount == 0) || hashMap.containsKey(bookmarkEntry.serialNumber)) {
                        if (hashMap.containsKey(bookmarkEntry.serialNumber)) {
                            BookmarkEntry bookmarkEntry2 = (BookmarkEntry) hashMap.get(bookmarkEntry.serialNumber);
                            bookmarkEntry2.isPreset = true;
                            arrayList2.add(bookmarkEntry2);
                            hashMap2.remove(bookmarkEntry2.url);
                        }
                    } else {
                        arrayList2.add(bookmarkEntry);
                    }
                }
            }
            // Leftover bundled items get slot keys. A placed item keys on its own position, and
            // each unplaced one takes the next index, counting up from the stored count minus one.
            // Every branch removes the item, so hashMap2 is empty after this loop.
            int size = queryAll.size() - 1;
            TreeMap treeMap = new TreeMap();
            Iterator it5 = hashMap2.keySet().iterator();
            while (it5.hasNext()) {
                String str = (String) it5.next();
                int i10 = ((BookmarkItem) hashMap2.get(str)).position;
                if (i10 >= 0) {
                    treeMap.put(Integer.valueOf(i10), (BookmarkItem) hashMap2.get(str));
                    it5.remove();
                } else {
                    treeMap.put(Integer.valueOf(size), (BookmarkItem) hashMap2.get(str));
                    it5.remove();
                    size++;
                }
            }
            // Example: stored entries are A (preset, url a) and B (user, url b), and bundled items
            // are A2 (url a) and C (url c). A2 replaces A and B is kept, so arrayList2 is [A2, B]
            // and C gets key 1. size2 is 4: slot 0 takes A2, slot 1 takes C, slot 2 takes B and
            // slot 3 finds nothing, which gives [A2, C, B].
            int size2 = arrayList.size() + arrayList2.size();
            ArrayList arrayList5 = new ArrayList();
            int i11 = 0;
            for (int i12 = 0; i12 < size2; i12++) {
                if (treeMap.containsKey(Integer.valueOf(i12))) {
                    BookmarkItem bookmarkItem4 = (BookmarkItem) treeMap.get(Integer.valueOf(i12));
                    bookmarkItem4.isPreset = true;
                    treeMap.remove(Integer.valueOf(i12));
                    arrayList5.add(bookmarkItem4);
                } else if (!arrayList2.isEmpty() && i11 < arrayList2.size()) {
                    arrayList5.add((BookmarkEntry) arrayList2.get(i11));
                    i11++;
                } else if (!hashMap2.isEmpty()) {
                    Iterator it6 = hashMap2.entrySet().iterator();
                    BookmarkItem bookmarkItem5 = (BookmarkItem) ((Map.Entry) it6.next()).getValue();
                    bookmarkItem5.isPreset = true;
                    arrayList5.add(bookmarkItem5);
                    it6.remove();
                } else if (!treeMap.isEmpty()) {
                    Integer num = (Integer) treeMap.firstKey();
                    BookmarkItem bookmarkItem6 = (BookmarkItem) treeMap.get(num);
                    treeMap.remove(num);
                    bookmarkItem6.isPreset = true;
                    arrayList5.add(bookmarkItem6);
                }
            }
            // Deleted entries follow the ordered list, and the bundled add items come last.
            arrayList5.addAll(arrayList5.size(), arrayList3);
            arrayList5.addAll(arrayList5.size(), arrayList4);
            boolean drained;
            // drained is read under the TaskHub lock. The condition reduces to !empty || !drained,
            // so the write is skipped only when the last dismiss saw an empty list and the hub
            // reports drained.
            synchronized (TaskHub.getInstance()) {
                drained = TaskHub.drained;
            }
            if ((!drained && this.empty) || !this.empty) {
                // A result above zero counts as a successful write here and at the end of the
                // method.
                long replaceAll = quickAccessManager.replaceAll(arrayList5);
                Iterator it7 = arrayList5.iterator();
                while (it7.hasNext()) {
                    BookmarkEntry bookmarkEntry4 = (BookmarkEntry) it7.next();
                    if (bookmarkEntry4 != null && bookmarkEntry4.iconUrl != null) {
                        Bitmap loadAssetBitmap = loadAssetBitmap(bookmarkEntry4.iconUrl);
                        if (loadAssetBitmap != null) {
                            bookmarkEntry4.bitmap = loadAssetBitmap;
                            BackgroundExecutor.execute(new BitmapUpdateTask(quickAccessManager, bookmarkEntry4.url, loadAssetBitmap, 1));
                        }
                    }
                }
                j10 = replaceAll;
                if (j10 > 0) {
                    // The full merged list is posted through the true branch of postUpdate.
                    postUpdate(quickAccessManager.queryAll(false), true);
                }
            } else {
                j10 = 0;
            }
        }
        // A null stored list also ends here with a zero count, so the version is not saved.
        boolean z10 = j10 > 0;
        if (z10) {
            AppSettings appSettings2 = BrowserApp.attachedInstance.appSettings;
            appSettings2.navigationVersion.setValue(appSettings2, AppSettings.delegatedProperties[45], i);
        }
        return z10;
    }
}
