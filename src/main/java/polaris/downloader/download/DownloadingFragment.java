/*
 * Drives the download list screen: a RecyclerView of downloads, three category tiles with count
 * badges, toolbar buttons and a dismissible instruction tip. onCreateView looks up the views.
 * onViewCreated wires the buttons and tiles to onClick, builds the DownloadListAdapter and
 * registers a DownloadEventConsumer for list events. It also creates, once per fragment, an
 * AppHelper controller with its own consumer, then asks the controller to refresh. Badge counts
 * and tip flags live in AppSettings, reached through BrowserApp.attachedInstance; onClick resets
 * them and onResume reads them back to redraw, while onDestroy drops both Dispatcher registrations
 * and the controller's subscriptions.
 */
package polaris.downloader.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import helper.ActivityHelper;
import kotlin.jvm.internal.Intrinsics;
import app.network.cache.AppGraph;
import g6.Mapper;
import kotlin.reflect.KProperty;
import app.download.video.AppHelper;
import app.download.video.TabMode;
import settings.AppSettings;
import app.ads.nativeviews.NativeAdViewHelper;
import io.reactivex.disposables.Disposable;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.StringRes;
import app.tasks.Dispatcher;
import androidx.fragment.app.Fragment;
import app.media.PolyAdapter;
import app.dialog.UpdatePromptDialog;
import oh.Refreshable;
import analytics.Analytics;
import ph.CategoryStats;
import polaris.downloader.BrowserApp;
import polaris.downloader.HelpTransActivity;
import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.filesmanager.widget.CategoryLayout;
import polaris.downloader.filesmanager.widget.EmptyLayout;
import polaris.downloader.settings.activity.NewSettingsActivity;
import polaris.downloader.view.RecycleLinearLayoutManager;
import io.reactivex.disposables.CompositeDisposable;
import app.util2.AppUtils2;

public final class DownloadingFragment extends Fragment implements DownloadListListener, View.OnClickListener, Refreshable {
    public ImageView deleteButton;
    public ImageView selectAllButton;
    public ImageView settingButton;
    public ImageView saleButton;
    public CategoryLayout videosCategory;
    public CategoryLayout imagesCategory;
    public CategoryLayout othersCategory;
    public LinearLayout downloadTipLayout;
    /**
     * Created at most once, in onViewCreated while still null, so it outlives a recreated view.
     * primary holds the context, secondary holds this fragment and tertiary holds a
     * CompositeDisposable; onDestroy clears the last two.
     */
    public AppHelper downloadController;
    /**
     * Built in onViewCreated. onResume and onPause call checkNotNull on it, so they throw if it is
     * still null.
     */
    public DownloadListAdapter adapter;
    /**
     * Assigned as the last step of onViewCreated, so clearSelection and updateSelectionTitle skip
     * their menu work until then.
     */
    public PolyAdapter menuHelper;
    public View rootView;
    public RecyclerView recyclerView;
    public EmptyLayout emptyLayout;
    public Toolbar toolbar;

    /**
     * On a back press, leaves checkbox mode if it is on; otherwise finishes the hosting activity.
     * Any exception, such as a null adapter or activity, is swallowed, and the press then does
     * nothing.
     */
    public final void handleBack() {
        try {
            DownloadListAdapter downloadAdapter = this.adapter;
            Intrinsics.checkNotNull(downloadAdapter);
            boolean handled;
            if (downloadAdapter.showCheckBoxes) {
                clearSelection();
                handled = true;
            } else {
                handled = false;
            }
            if (handled) {
                return;
            }
            Activity activity = getActivity();
            Intrinsics.checkNotNull(activity);
            activity.finish();
        } catch (Exception unused) {
        }
    }

    /**
     * Leaves checkbox mode by emptying the selected ids and redrawing. The select-all button is
     * reached through menuHelper's target, cast back to DownloadingFragment, and hidden with
     * View.GONE (8). When onViewCreated calls this before menuHelper exists, only the adapter part
     * runs.
     */
    public final void clearSelection() {
        DownloadListAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.showCheckBoxes = false;
            adapter.selectedIds.clear();
            adapter.notifyDataSetChanged();
        }
        PolyAdapter menu = this.menuHelper;
        if (menu != null) {
            ImageView view = ((DownloadingFragment) menu.target).selectAllButton;
            Intrinsics.checkNotNull(view);
            view.setVisibility(8);
        }
    }

    /**
     * Fills a tile's count line from the localized s_files_type_num template. The file count is
     * the first argument and Formatter's readable size is the second. A null layout or null stats
     * leaves the tile untouched.
     */
    public final void updateCategoryText(CategoryLayout iCategoryLayout, CategoryStats iCategoryStats) {
        if (iCategoryLayout != null && iCategoryStats != null) {
            String valueOf = String.valueOf(iCategoryStats.count);
            String formatFileSize = Formatter.formatFileSize(getContext(), iCategoryStats.size);
            Intrinsics.checkNotNullExpressionValue(formatFileSize, "formatFileSize(...)");
            String text = String.format(
                    iCategoryLayout.context.getString(StringRes.s_files_type_num),
                    valueOf, formatFileSize);
            iCategoryLayout.countView.setText(text);
        }
    }

    /**
     * Updates the others tile's text, then its badge from the stored others count. The rules match
     * onResume: null leaves the badge as it is, 0 calls setShow(8), 1 to 99 show the number and
     * 100 or more show "...". A negative count matches no branch and changes nothing.
     */
    public final void updateCategory(CategoryStats iCategoryStats) {
        Integer othersCount;
        Intrinsics.checkNotNullParameter(iCategoryStats, "category");
        updateCategoryText(othersCategory, iCategoryStats);

        if (othersCategory != null) {
            BrowserApp browser = BrowserApp.attachedInstance;
            if (browser == null || browser.appSettings == null) {
                othersCount = null;
            } else {
                AppSettings appSettings = browser.appSettings;
                othersCount = appSettings.getOthersCount();
            }
            if (othersCount == null || othersCount != 0) {
                if (othersCount != null) {
                    if (othersCount > 0 && othersCount < 100) {
                        CategoryLayout categoryLayout = othersCategory;
                        Intrinsics.checkNotNull(categoryLayout);
                        categoryLayout.setShow(0);
                        CategoryLayout categoryLayout2 = othersCategory;
                        Intrinsics.checkNotNull(categoryLayout2);
                        categoryLayout2.setTextShow(othersCount.toString());
                    } else if (othersCount >= 100) {
                        CategoryLayout categoryLayout3 = othersCategory;
                        Intrinsics.checkNotNull(categoryLayout3);
                        categoryLayout3.setShow(0);
                        CategoryLayout categoryLayout4 = othersCategory;
                        Intrinsics.checkNotNull(categoryLayout4);
                        categoryLayout4.setTextShow("...");
                    }
                }
            } else {
                CategoryLayout categoryLayout5 = othersCategory;
                Intrinsics.checkNotNull(categoryLayout5);
                categoryLayout5.setShow(8);
            }
        }
    }

    /**
     * Dispatches on the clicked view's id, and every branch returns, so at most one runs.
     * Settings, delete, sale and select-all are checked first, then the tip, and the three
     * category tiles last.
     */
    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        int id2 = view.getId();
        int idSetting = IdRes.setting;
        if (id2 == idSetting) {
            Intent intent = new Intent(getContext(), NewSettingsActivity.class);
            Activity activity = getActivity();
            Intrinsics.checkNotNull(activity);
            // Not inside a try, so a detached fragment with no activity throws here.
            activity.startActivity(intent);
            return;
        }
        // The delete button starts HelpTransActivity; a failure to start it is swallowed.
        if (view.getId() == IdRes.delete) {
            try {
                Context context = getContext();
                context.startActivity(new Intent(context, HelpTransActivity.class));
                return;
            } catch (Exception unused) {
                return;
            }
        }
        int idSale = IdRes.sale;
        // The purchase dialog opens only when settings exist, the stored price text is non-empty
        // and the user is not premium. Any failure, such as a number BigDecimal cannot parse, is
        // caught and nothing is shown.
        if (id2 == idSale) {
            try {
                BrowserApp app = BrowserApp.attachedInstance;
                if ((app != null ? app.appSettings : null) != null) {
                    String priceText = null;
                    if (app != null) {
                        AppSettings appSettings = app.appSettings;
                        if (appSettings != null) {
                            priceText = appSettings.getPriceText();
                        }
                    }
                    if (priceText != null && priceText.length() > 0) {
                        BrowserApp app2 = BrowserApp.attachedInstance;
                        if (app2 != null) {
                            AppSettings appSettings2 = app2.appSettings;
                            if (appSettings2 != null && !appSettings2.isPremium()) {
                                // A leading non-digit means the currency symbol comes first, as in
                                // "$4.99"; otherwise it trails, as in "4,99 €".
                                boolean symbolFirst = !Character.isDigit(priceText.charAt(0));
                                // Split at the first digit when the symbol leads, else after the last digit
                                int length = priceText.length();
                                int splitIndex = 0;
                                int lastDigitIndex = 0;
                                // For "$4.99" the loop breaks at index 1, the first digit. For
                                // "4,99 €" it runs to the end with lastDigitIndex 3, which becomes
                                // splitIndex. Text with no digits gives 0, and the empty number
                                // then fails in BigDecimal.
                                while (true) {
                                    if (splitIndex >= length) {
                                        splitIndex = lastDigitIndex;
                                        break;
                                    }
                                    if (Character.isDigit(priceText.charAt(splitIndex))) {
                                        if (symbolFirst) {
                                            break;
                                        }
                                        lastDigitIndex = splitIndex;
                                    }
                                    splitIndex++;
                                }
                                String priceValueStr;
                                String priceText2;
                                if (symbolFirst) {
                                    priceValueStr = priceText.substring(0, splitIndex);
                                    Intrinsics.checkNotNullExpressionValue(priceValueStr, "substring(...)");
                                    priceText2 = priceText.substring(splitIndex);
                                    Intrinsics.checkNotNullExpressionValue(priceText2, "substring(...)");
                                } else {
                                    // Step past the last digit so the number keeps it: for "4,99
                                    // €", splitIndex becomes 4. In both branches priceValueStr
                                    // ends up with the symbol part (" €") and priceText2 with the
                                    // number ("4,99").
                                    splitIndex++;
                                    priceValueStr = priceText.substring(splitIndex);
                                    Intrinsics.checkNotNullExpressionValue(priceValueStr, "substring(...)");
                                    priceText2 = priceText.substring(0, splitIndex);
                                    Intrinsics.checkNotNullExpressionValue(priceText2, "substring(...)");
                                }

                                // Commas become dots so BigDecimal can parse a decimal comma:
                                // "4,99" becomes "4.99". A number that also has a thousands
                                // separator, such as "1.234,56", becomes "1.234.56" and fails into
                                // the catch.
                                priceText2 = kotlin.text.StringsKt.replace(priceText2, ",", ".", false);

                                String priceStr = kotlin.text.StringsKt.replace(priceText, ",", ".", false);

                                AppUtils2 appUtils = AppUtils2.instance;
                                // multiply keeps the input's scale: 4.99 times 2 gives "9.98".
                                String priceStr2 = new BigDecimal(priceText2).multiply(new BigDecimal(2)).toString();
                                Intrinsics.checkNotNullExpressionValue(priceStr2, "toString(...)");

                                UpdatePromptDialog updatePromptDialog = new UpdatePromptDialog(getActivity(), 0);
                                // The symbol is put back on the side it came from, so the dialog
                                // gets "$4.99" and "$9.98", or "4.99 €" and "9.98 €" in the
                                // trailing case.
                                if (symbolFirst) {
                                    priceText2 = priceValueStr + priceStr2;
                                } else {
                                    priceText2 = priceStr2 + priceValueStr;
                                }
                                updatePromptDialog.showPurchaseDialog(priceStr, priceText2);
                                return;
                            }
                        }
                    }
                }
                return;
            } catch (Exception unused2) {
                return;
            }
        }
        // Acts only in checkbox mode. Adds each listed item's id that is not yet selected, so
        // repeated taps add no duplicates. Then it reports the new count through the adapter's
        // listener, which onViewCreated sets to this fragment.
        if (view.getId() == IdRes.select_all) {
            DownloadListAdapter downloadAdapter2 = this.adapter;
            if (downloadAdapter2 != null && downloadAdapter2.showCheckBoxes) {
                ArrayList selectedIds = downloadAdapter2.selectedIds;
                if (selectedIds != null) {
                    for (DownloadTask2 item : (List<DownloadTask2>) downloadAdapter2.items) {
                        if (!selectedIds.contains(item.id)) {
                            selectedIds.add(Long.valueOf(item.id));
                        }
                    }
                    int size = selectedIds.size();
                    ((DownloadingFragment) downloadAdapter2.listener).updateSelectionTitle(size);
                    downloadAdapter2.notifyDataSetChanged();
                }
            }
            return;
        }
        // Any id other than the three tiles ends in this block: the tip is handled and all other
        // ids are ignored.
        if (view.getId() != IdRes.videos
                && view.getId() != IdRes.images
                && view.getId() != IdRes.others) {
            if (view.getId() == IdRes.download_tip) {
                // Logs the tip tap, opens a fixed URL in the current BrowserActivity and closes
                // this screen, then marks the tip dismissed so onResume keeps it hidden. If any
                // step throws, for example when no BrowserActivity is current, the remaining
                // steps, including the flag, are skipped.
                try {
                    Analytics.getInstance().getClass();
                    Analytics.logEvent(null, "download_page_instruction_click");
                    BrowserActivity activityRef =
                            BrowserActivity.current;
                    activityRef
                            .openUrl("https://vimeo.com/356810502");
                    Activity activity2 = requireActivity();
                    activity2.finish();

                    BrowserApp browser = BrowserApp.attachedInstance;
                    if (browser != null) {
                        AppSettings s = browser.appSettings;
                        if (s != null) {
                            s.downloadTipDismissed.setValue(s, AppSettings.properties[63], Boolean.TRUE);
                        }
                    }
                } catch (Exception e) {
                }
            }
            return;
        }
        // Only the three tiles reach this point, so the final else covers the others tile, the one
        // id left.
        AppHelper appHelper = this.downloadController;
        Intrinsics.checkNotNull(appHelper);
        int id3 = view.getId();
        int idVideos = IdRes.videos;
        int idImages = IdRes.images;
        if (id3 == idVideos) {
            appHelper.openCategory("video");
        } else {
            if (id3 == idImages) {
                appHelper.openCategory("pic");
            } else {
                int idOthers = IdRes.others;
                appHelper.openCategory("other");
            }
        }
        // After a tile opens, its badge is hidden and its stored count is set to 0. onResume then
        // takes its zero branch for that tile and keeps the badge hidden.
        if (view.getId() == idVideos) {
            CategoryLayout categoryLayout = this.videosCategory;
            if (categoryLayout != null) {

                categoryLayout.setShow(8);

                BrowserApp app = BrowserApp.attachedInstance;
                if (app != null) {
                    AppSettings s = app.appSettings;
                    if (s != null) {
                        KProperty property = AppSettings.properties[59];
                        s.videosCategoryCount.setValue(s, property, 0);
                    }
                }
            }
            return;
        }
        if (view.getId() == idImages) {
            CategoryLayout categoryLayout2 = this.imagesCategory;
            if (categoryLayout2 != null) {

                categoryLayout2.setShow(8);

                BrowserApp app2 = BrowserApp.attachedInstance;
                if (app2 != null) {
                    AppSettings s = app2.appSettings;
                    if (s != null) {
                        KProperty property = AppSettings.properties[60];
                        s.imagesCategoryCount.setValue(s, property, 0);
                    }
                }
            }
            return;
        }
        if (view.getId() == IdRes.others) {
            CategoryLayout categoryLayout3 = this.othersCategory;
            if (categoryLayout3 != null) {

                categoryLayout3.setShow(8);

                BrowserApp app3 = BrowserApp.attachedInstance;
                if (app3 != null) {
                    AppSettings s = app3.appSettings;
                    if (s != null) {
                        KProperty property = AppSettings.properties[61];
                        s.othersCategoryCount.setValue(s, property, 0);
                    }
                }
            }
        }
    }

    /**
     * Inflates the list layout and caches each view the fragment uses; every lookup stores null if
     * inflation gave null. Other methods call checkNotNull on most of these fields, so an id
     * missing from the layout shows up there as a NullPointerException.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(LayoutRes.fragment_downloading_list, viewGroup, false);
        this.rootView = view;
        RecyclerView recyclerView = null;
        if (view != null) {
            recyclerView = (RecyclerView) view.findViewById(IdRes.file_list);
        }
        this.recyclerView = recyclerView;
        View view2 = this.rootView;
        this.emptyLayout = (EmptyLayout) (view2 == null ? null : view2.findViewById(IdRes.empty_layout));
        View view3 = this.rootView;
        this.toolbar = (Toolbar) (view3 == null ? null : view3.findViewById(IdRes.toolbar));
        View view4 = this.rootView;
        this.deleteButton = (ImageView) (view4 == null ? null : view4.findViewById(IdRes.delete));
        View view5 = this.rootView;
        this.selectAllButton = (ImageView) (view5 == null ? null : view5.findViewById(IdRes.select_all));
        View view6 = this.rootView;
        this.settingButton = (ImageView) (view6 == null ? null : view6.findViewById(IdRes.setting));
        View view7 = this.rootView;
        this.saleButton = (ImageView) (view7 == null ? null : view7.findViewById(IdRes.sale));
        View view8 = this.rootView;
        this.videosCategory = (CategoryLayout) (view8 == null ? null : view8.findViewById(IdRes.videos));
        View view9 = this.rootView;
        this.imagesCategory = (CategoryLayout) (view9 == null ? null : view9.findViewById(IdRes.images));
        View view10 = this.rootView;
        this.othersCategory = (CategoryLayout) (view10 == null ? null : view10.findViewById(IdRes.others));
        View view11 = this.rootView;
        this.downloadTipLayout =
                (LinearLayout) (view11 == null ? null : view11.findViewById(IdRes.download_tip));
        View view12 = this.rootView;
        if (view12 != null) {
            LinearLayout linearLayout = (LinearLayout) view12.findViewById(IdRes.native_container);
        }
        return this.rootView;
    }

    /**
     * Removes the fragment's Dispatcher registration and runs onPause to turn select mode off. It
     * then removes the controller's registration, disposes its subscriptions and clears its
     * reference to this fragment.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Dispatcher.getInstance().removeHandler(this);
        // onPause calls checkNotNull on the adapter, so this throws if onViewCreated never ran.
        onPause();
        if (this.downloadController != null) {
            Dispatcher.getInstance().removeHandler(this.downloadController);
            AppHelper appHelper = this.downloadController;
            Intrinsics.checkNotNull(appHelper);
            CompositeDisposable resultCollector = (CompositeDisposable) appHelper.tertiary;
            if (resultCollector != null) {
                resultCollector.dispose();
                appHelper.tertiary = null;
            }
            AppHelper appHelper3 = this.downloadController;
            Intrinsics.checkNotNull(appHelper3);
            appHelper3.secondary = null;
        }
    }

    /**
     * Turns the adapter's select mode on, redraws the three tile badges from the stored counts,
     * then decides whether the instruction tip is hidden.
     */
    @Override
    public final void onResume() {
        super.onResume();
        DownloadListAdapter downloadAdapter = this.adapter;
        Intrinsics.checkNotNull(downloadAdapter);
        downloadAdapter.setSelectMode(true);

        if (this.videosCategory != null) {
            BrowserApp app = BrowserApp.attachedInstance;
            Integer videosCount;
            if (app == null || app.appSettings == null) {
                videosCount = null;
            } else {
                AppSettings appSettings = app.appSettings;
                videosCount = appSettings.getVideosCount();
            }
            // Badge rule, repeated for each tile: a null count (no app or settings) leaves the
            // tile unchanged, 0 calls setShow(8), 1 to 99 show the number, 100 or more show "...",
            // and a negative count matches no branch. For example, 42 shows "42" and 150 shows
            // "...".
            if (videosCount == null || videosCount != 0) {
                if (videosCount == null) {

                } else if (videosCount > 0 && videosCount < 100) {
                    CategoryLayout categoryLayout =
                            this.videosCategory;
                    Intrinsics.checkNotNull(categoryLayout);
                    categoryLayout.setShow(0);
                    CategoryLayout categoryLayout2 =
                            this.videosCategory;
                    Intrinsics.checkNotNull(categoryLayout2);
                    categoryLayout2.setTextShow(videosCount.toString());

                } else if (videosCount >= 100) {
                    CategoryLayout categoryLayout3 =
                            this.videosCategory;
                    Intrinsics.checkNotNull(categoryLayout3);
                    categoryLayout3.setShow(0);
                    CategoryLayout categoryLayout4 =
                            this.videosCategory;
                    Intrinsics.checkNotNull(categoryLayout4);
                    categoryLayout4.setTextShow("...");

                }
            } else {
                CategoryLayout categoryLayout5 =
                        this.videosCategory;
                Intrinsics.checkNotNull(categoryLayout5);
                categoryLayout5.setShow(8);

            }
        }

        if (this.imagesCategory != null) {
            BrowserApp app2 = BrowserApp.attachedInstance;
            Integer imagesCount;
            if (app2 == null || app2.appSettings == null) {
                imagesCount = null;
            } else {
                AppSettings appSettings2 = app2.appSettings;
                imagesCount = appSettings2.getImagesCount();
            }
            if (imagesCount == null || imagesCount != 0) {
                if (imagesCount == null) {

                } else if (imagesCount > 0 && imagesCount < 100) {
                    CategoryLayout categoryLayout6 =
                            this.imagesCategory;
                    Intrinsics.checkNotNull(categoryLayout6);
                    categoryLayout6.setShow(0);
                    CategoryLayout categoryLayout7 =
                            this.imagesCategory;
                    Intrinsics.checkNotNull(categoryLayout7);
                    categoryLayout7.setTextShow(imagesCount.toString());

                } else if (imagesCount >= 100) {
                    CategoryLayout categoryLayout8 =
                            this.imagesCategory;
                    Intrinsics.checkNotNull(categoryLayout8);
                    categoryLayout8.setShow(0);
                    CategoryLayout categoryLayout9 =
                            this.imagesCategory;
                    Intrinsics.checkNotNull(categoryLayout9);
                    categoryLayout9.setTextShow("...");

                }
            } else {
                CategoryLayout categoryLayout10 =
                        this.imagesCategory;
                Intrinsics.checkNotNull(categoryLayout10);
                categoryLayout10.setShow(8);

            }
        }

        if (this.othersCategory != null) {
            BrowserApp app3 = BrowserApp.attachedInstance;
            Integer othersCount;
            if (app3 == null || app3.appSettings == null) {
                othersCount = null;
            } else {
                AppSettings appSettings3 = app3.appSettings;
                othersCount = appSettings3.getOthersCount();
            }
            if (othersCount == null || othersCount != 0) {
                if (othersCount == null) {

                } else if (othersCount > 0 && othersCount < 100) {
                    CategoryLayout categoryLayout11 =
                            this.othersCategory;
                    Intrinsics.checkNotNull(categoryLayout11);
                    categoryLayout11.setShow(0);
                    CategoryLayout categoryLayout12 =
                            this.othersCategory;
                    Intrinsics.checkNotNull(categoryLayout12);
                    categoryLayout12.setTextShow(othersCount.toString());

                } else if (othersCount >= 100) {
                    CategoryLayout categoryLayout13 =
                            this.othersCategory;
                    Intrinsics.checkNotNull(categoryLayout13);
                    categoryLayout13.setShow(0);
                    CategoryLayout categoryLayout14 =
                            this.othersCategory;
                    Intrinsics.checkNotNull(categoryLayout14);
                    categoryLayout14.setTextShow("...");

                }
            } else {
                CategoryLayout categoryLayout15 =
                        this.othersCategory;
                Intrinsics.checkNotNull(categoryLayout15);
                categoryLayout15.setShow(8);

            }
        }

        // The tip is hidden when downloadTipDismissed is true (onClick sets it on a tip tap) or
        // when downloadTipHidden is true. No branch makes it visible again, so otherwise it stays
        // as the layout or an earlier call left it.
        BrowserApp browser = BrowserApp.attachedInstance;
        if (browser != null) {
            AppSettings s = browser.appSettings;
            if (s != null) {
                KProperty property = AppSettings.properties[63];
                boolean getValue = (Boolean) s.downloadTipDismissed.getValue(s, property);
                if (getValue) {
                    View view = this.downloadTipLayout;
                    Intrinsics.checkNotNull(view);
                    view.setVisibility(8); // INSTRUCTION GONE

                    return;
                }
                BrowserApp browser2 = BrowserApp.attachedInstance;
                if (browser2 == null) {
                } else {
                    AppSettings s2 = browser2.appSettings;
                    if (s2 == null) {
                    } else {
                        KProperty property2 = AppSettings.properties[64];
                        boolean getValue2 = (Boolean) s2.downloadTipHidden.getValue(s2, property2);
                        if (getValue2) {
                            View view2 = this.downloadTipLayout;
                            Intrinsics.checkNotNull(view2);
                            view2.setVisibility(8); // INSTRUCTION GONE

                        }
                    }
                }
            }
        }
    }

    /**
     * Sets up the screen once the views exist: click listeners, the adapter, the list, event
     * registrations and the first refresh. The adapter is built before the list consumer is
     * registered; that consumer skips its events while adapter is null. menuHelper is created
     * last.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        EmptyLayout emptyLayout = this.emptyLayout;
        Intrinsics.checkNotNull(emptyLayout);
        emptyLayout.setEmptyDescId(StringRes.no_downloading);
        Toolbar toolbar = this.toolbar;
        Intrinsics.checkNotNull(toolbar);
        toolbar.setTitle(StringRes.tab_download);
        View view2 = this.settingButton;
        Intrinsics.checkNotNull(view2);
        view2.setOnClickListener(this);
        View view3 = this.saleButton;
        Intrinsics.checkNotNull(view3);
        view3.setOnClickListener(this);
        View view4 = this.selectAllButton;
        Intrinsics.checkNotNull(view4);
        view4.setOnClickListener(this);
        ImageView selectAllButton = this.selectAllButton;
        Intrinsics.checkNotNull(selectAllButton);
        // Select-all starts hidden with View.GONE (8).
        selectAllButton.setVisibility(8);
        View view5 = this.deleteButton;
        Intrinsics.checkNotNull(view5);
        view5.setOnClickListener(this);
        View view6 = this.downloadTipLayout;
        Intrinsics.checkNotNull(view6);
        view6.setOnClickListener(this);
        FragmentActivity activity = getActivity();
        ArrayList items = new ArrayList<>();
        // The adapter gets fresh collections here, and its item list starts empty.
        DownloadListAdapter adapter = new DownloadListAdapter();
        adapter.isSelectMode = false;
        adapter.itemsById = new HashMap<>();
        adapter.showCheckBoxes = false;
        adapter.selectedIds = new ArrayList<>();
        adapter.observer = new AdapterDownloadListener(adapter);
        adapter.context = activity;
        // The listener is this fragment; onClick's select-all branch casts it back to
        // DownloadingFragment to call updateSelectionTitle.
        adapter.listener = this;
        adapter.items = items;
        this.adapter = adapter;
        RecyclerView recyclerView = this.recyclerView;
        Intrinsics.checkNotNull(recyclerView);
        recyclerView.setAdapter(this.adapter);
        RecyclerView recyclerView2 = this.recyclerView;
        Intrinsics.checkNotNull(recyclerView2);
        getContext();
        recyclerView2.setLayoutManager(new RecycleLinearLayoutManager(1, false));
        RecyclerView recyclerView3 = this.recyclerView;
        Intrinsics.checkNotNull(recyclerView3);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView3.getItemAnimator();
        Intrinsics.checkNotNull(itemAnimator);
        // With change animations off, a changed row is redrawn in place instead of cross-fading
        // between old and new contents.
        itemAnimator.setSupportsChangeAnimations(false);
        // The mode 1 consumer handles list-level events (type 3 clears, type 2 carries a file
        // batch). It is registered under this fragment, and onDestroy removes it.
        Dispatcher.getInstance().registerListener(this, Dispatcher.getInstance().observe(
                new DownloadEventConsumer(this, 1),
                new Mapper(29)
        ));
        // menuHelper is still null here, so only the adapter is reset.
        clearSelection();
        CategoryLayout macro5 = this.videosCategory;
        Intrinsics.checkNotNull(macro5);
        macro5.setOnClickListener(this);
        CategoryLayout macro6 = this.imagesCategory;
        Intrinsics.checkNotNull(macro6);
        macro6.setOnClickListener(this);
        CategoryLayout macro7 = this.othersCategory;
        Intrinsics.checkNotNull(macro7);
        macro7.setOnClickListener(this);

        DownloadListAdapter adapter2 = this.adapter;
        Intrinsics.checkNotNull(adapter2);
        adapter2.setSelectMode(true);

        // The controller and its mode 0 consumer are created only once per fragment instance, and
        // a recreated view reuses them. The consumer's registration is keyed by the controller,
        // which onDestroy removes separately.
        if (this.downloadController == null) {
            Context context = getContext();
            AppHelper appHelper = new AppHelper(9, false);
            appHelper.primary = context;
            appHelper.tertiary = new CompositeDisposable();
            AppGraph appGraph = injection.Injector.getGraph();
            ActivityHelper.init();
            appHelper.secondary = this;
            this.downloadController = appHelper;
            DownloadEventConsumer consumer = new DownloadEventConsumer(this, 0);
            Disposable subscription = Dispatcher.getInstance().observe(
                    consumer, new NativeAdViewHelper(28)
            );
            Dispatcher.getInstance().registerListener(appHelper, subscription);
        }
        AppHelper controller = this.downloadController;
        Intrinsics.checkNotNull(controller);
        // An empty path, the same value the mode 0 consumer passes for type 4 events, rather than
        // the single path used for types 1 and 2.
        controller.refresh("");
        menuHelper = new PolyAdapter(this, 8);
    }

    public final void updateSelectionTitle(int selectedItems) {
        if (this.menuHelper != null) {
            String string = getResources().getString(StringRes.bottom_confirm_menu_title);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

            String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(selectedItems)}, 1));
            Intrinsics.checkNotNull(this.menuHelper);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration config) {
        Intrinsics.checkNotNullParameter(config, "newConfig");
        super.onConfigurationChanged(config);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppGraph appGraph = injection.Injector.getGraph();
        ActivityHelper.init();
        getActivity();
    }

    /**
     * Turns select mode off, the reverse of onResume. onDestroy also calls this, so select mode is
     * off before teardown.
     */
    @Override
    public final void onPause() {
        super.onPause();
        DownloadListAdapter adapter = this.adapter;
        Intrinsics.checkNotNull(adapter);
        adapter.setSelectMode(false);
    }
}
