/*
 * Handles the two buttons of the bookmark/history screen, chosen by the action code passed in by
 * the host fragment. Code 0 opens a yes/no dialog whose yes choice runs ClearDataAction for
 * whichever tab is showing. Any other code opens a purchase offer for users who are not premium.
 * That offer reads the price text from the app-wide settings, splits it into currency and amount,
 * doubles the amount with BigDecimal and shows the actual and doubled prices together. Clicks
 * depend on the fragment being attached, since a null activity fails the not-null check.
 */
package app.bookmarks2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.math.BigDecimal;

import polaris.downloader.BrowserApp;

import app.download.video.ActionHolder;
import app.download.video.DialogUtils;
import polaris.downloader.support.ConfigSupplier;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.StringRes;
import app.dialog.UpdatePromptDialog;
import kotlin.jvm.internal.Intrinsics;
import settings.AppSettings;
import app.util2.AppUtils2;

public final class BookmarkActionListener implements View.OnClickListener {
    /**
     * Action code. 0 means clear and anything else means sale offer; BookmarkHistoryFragment wires
     * 0 to delete_all and 1 to sale.
     */
    public final int action;
    public final BookmarkHistoryFragment fragment;

    public BookmarkActionListener(BookmarkHistoryFragment bookmarkHistoryFragment, int action) {
        this.action = action;
        this.fragment = bookmarkHistoryFragment;
    }

    @Override
    public final void onClick(View view) {
        ViewPager viewPager;
        switch (this.action) {
            case 0:
                BookmarkHistoryFragment bookmarkHistoryFragment = this.fragment;
                View view2 = bookmarkHistoryFragment.rootView;
                // Page 0 of the pager is the bookmarks list. If the root view or pager is missing,
                // this is false and the dialog targets history.
                boolean isBookmarksTab = view2 != null && (viewPager = (ViewPager) view2.findViewById(IdRes.bookmarkViewPager)) != null && viewPager.getCurrentItem() == 0;
                FragmentActivity activity = bookmarkHistoryFragment.getActivity();
                Intrinsics.checkNotNull(activity);
                // The tab is captured when the dialog opens, so switching tabs while it is shown
                // does not change what yes clears.
                DialogUtils.showTitledMessageDialog(activity, isBookmarksTab ? StringRes.title_clear_bookmarks : StringRes.title_clear_history, isBookmarksTab ? StringRes.dialog_bookmarks : StringRes.dialog_history, null, new ActionHolder(StringRes.yes, new ClearDataAction(isBookmarksTab, bookmarkHistoryFragment)), new ActionHolder(StringRes.no, new ConfigSupplier(3)), new ConfigSupplier(3));
                return;
            default:
                BookmarkHistoryFragment bookmarkHistoryFragment2 = this.fragment;
                bookmarkHistoryFragment2.getClass();
                try {
                    BrowserApp browserApp = BrowserApp.attachedInstance;
                    AppSettings appSettings = null;
                    // The offer appears only when the app instance and its settings exist, the
                    // price text is non-empty and the user is not premium; every other case
                    // returns without any UI.
                    if ((browserApp != null ? browserApp.appSettings : null) != null) {
                        AppSettings currentSettings = browserApp != null ? browserApp.appSettings : null;
                        Intrinsics.checkNotNull(currentSettings);
                        String priceText = currentSettings.getPriceText();
                        if (priceText.length() > 0) {
                            BrowserApp browserApp2 = BrowserApp.attachedInstance;
                            if (browserApp2 != null) {
                                appSettings = browserApp2.appSettings;
                            }
                            Intrinsics.checkNotNull(appSettings);
                            if (!appSettings.isPremium()) {
                                // When the price starts with the currency, the amount begins at the first digit;
                                // otherwise the amount ends at the last digit.
                                boolean currencyFirst = !Character.isDigit(priceText.charAt(0));
                                int length = priceText.length();
                                int i = 0;
                                int lastDigit = 0;
                                // The loop ends with i at the first digit when currencyFirst, or
                                // at the last digit otherwise. For example, with "4,99 €" the
                                // digits sit at 0, 2 and 3, so i becomes 3. If a currency-first
                                // text holds no digit, i falls back to 0 and the whole text is
                                // taken as the amount.
                                while (true) {
                                    if (i >= length) {
                                        i = lastDigit;
                                        break;
                                    }
                                    if (Character.isDigit(priceText.charAt(i))) {
                                        if (currencyFirst) {
                                            break;
                                        }
                                        lastDigit = i;
                                    }
                                    i++;
                                }
                                String currency;
                                String amount;
                                if (currencyFirst) {
                                    currency = priceText.substring(0, i);
                                    amount = priceText.substring(i);
                                } else {
                                    // The amount includes the last digit, so it ends one past i;
                                    // for "4,99 €" amount is "4,99" and currency is " €".
                                    int amountEnd = i + 1;
                                    currency = priceText.substring(amountEnd);
                                    amount = priceText.substring(0, amountEnd);
                                }
                                // Commas become dots so BigDecimal accepts a decimal comma. The
                                // full price is converted too, so both shown prices use the same
                                // separator.
                                String amountText = amount.replace(",", ".");
                                String fullPriceText = priceText.replace(",", ".");
                                AppUtils2 appUtils = AppUtils2.instance;
                                // BigDecimal keeps the scale, so "4.99" doubles to "9.98" and "5"
                                // to "10". Amount text that is not a number throws here, and the
                                // catch below ends the click with no dialog.
                                String doubledAmount = new BigDecimal(amountText).multiply(new BigDecimal(2)).toString();
                                Intrinsics.checkNotNullExpressionValue(doubledAmount, "toString(...)");
                                UpdatePromptDialog updatePromptDialog = new UpdatePromptDialog(bookmarkHistoryFragment2.getActivity(), 0);
                                StringBuilder builder;
                                // The doubled amount goes on the same side of the currency as in
                                // the source, so "$4.99" gives "$9.98" and "4,99 €" gives "9.98
                                // €".
                                if (currencyFirst) {
                                    builder = new StringBuilder();
                                    builder.append(currency);
                                    builder.append(doubledAmount);
                                } else {
                                    builder = new StringBuilder();
                                    builder.append(doubledAmount);
                                    builder.append(currency);
                                }
                                // The first argument is the actual price and the second is the
                                // doubled one.
                                updatePromptDialog.showPurchaseDialog(fullPriceText, builder.toString());
                                return;
                            }
                        }
                    }
                } catch (Exception unused) {
                    return;
                }
                return;
        }
    }
}
