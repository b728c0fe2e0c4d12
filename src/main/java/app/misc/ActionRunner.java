/*
 * Runs one of several no-argument actions chosen by capacity, with settings and json holding that
 * action's two inputs under types that differ per branch. Branch 0 maps a descriptor's alternative
 * element names to element indexes. Branch 1 runs a cache task off the calling thread and reports
 * back through a callback. Branches 2 and 3 share or copy a download entry's URL. Branch 4 routes
 * a URL from an incoming intent to a new tab or an existing one, and the default branch opens a
 * URL after the local-file warning is confirmed.
 */
package app.misc;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.BadParcelableException;
import android.os.BaseBundle;
import android.webkit.URLUtil;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.s3_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.download.video.DialogUtils;
import app.download.video.TaskRunnable;
import entries.DownloadEntry;
import selection.UrlSelectionHandler;
import app.download.model.CacheManager;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import ui.ActivityRef;
import app.model.type.TypeDescriptor;
import descriptors.TypeKinds;
import dialogs.ClickAction;
import app.content.ContentDispatcher;
import app.dispatch.ContextHolder;
import kotlin.jvm.functions.Function0;
import json.AlternativeNames;
import json.Settings;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import resources.StringIds;
import kotlin.jvm.internal.Intrinsics;
import sharing.ShareHelper;
import tabs.UrlInitializer;
import app.download.pool.CoroutineUtils;

import polaris.downloader.browser.activity.BrowserActivity;

public final class ActionRunner implements Function0 {
	public final int capacity;
	public final Object settings;
	public final Object json;

	public ActionRunner(int i, Object obj, Object obj2) {
		this.capacity = i;
		this.settings = obj;
		this.json = obj2;
	}

	@Override
	public final Object invoke() {
		switch (this.capacity) {
			case 0: {
				LinkedHashMap hashMap = new LinkedHashMap();
				Map map = hashMap;
				TypeDescriptor typeDescriptor = (TypeDescriptor) this.settings;
				Settings settings = (Settings) this.json;
				// Names are lowercased only for enums when case-insensitive decoding is enabled.
				boolean m = (settings.configuration.caseInsensitiveEnums && Intrinsics.areEqual(typeDescriptor.getKind(), TypeKinds.enumKind)) ? true : false;
				TypeDescriptor typeDescriptor2 = typeDescriptor;
				FieldMapper.collectFields(typeDescriptor, settings);
				int size = typeDescriptor2.size();
				for (int i = 0; i < size; i++) {
					String obj = null;
					Iterable children = typeDescriptor2.annotationsAt(i);
					ArrayList arrayList = new ArrayList();
					for (Object next : children) {
						if (next instanceof AlternativeNames) {
							arrayList.add(next);
						}
					}
					// A list with zero or with several AlternativeNames annotations is treated the
					// same way: as having no alternative names.
					AlternativeNames alternativeNames = (AlternativeNames) (arrayList.size() == 1 ? arrayList.get(0) : null);

					if (alternativeNames != null) {
						String[] names = alternativeNames.names();
						if (names != null) {
							// Each alternative name maps to this element's index i. With
							// lowercasing on, for example, the name "Red" is passed to putField as
							// "red".
							for (String str : names) {
								if (m) {
									str = str.toLowerCase(Locale.ROOT);
									Intrinsics.checkNotNullExpressionValue(str, "toLowerCase(...)");
								}
								FieldMapper.putField(hashMap, typeDescriptor2, str, i);
							}
						}
					}
					// The element's own key is added only when lowercasing applies. Otherwise obj
					// stays null and nothing more is put for this element.
					if (m) {
						obj = typeDescriptor2.getKey(i).toLowerCase(Locale.ROOT);
						Intrinsics.checkNotNullExpressionValue(obj, "toLowerCase(...)");
					}
					if (obj != null) {
						FieldMapper.putField(hashMap, typeDescriptor2, obj, i);
					}
				}
				// An empty result is replaced by Kotlin's empty map instead of returning the
				// mutable LinkedHashMap.
				return map.isEmpty() ? MapsKt.emptyMap() : map;
			}
			case 1: {
				s3_2 holder = (s3_2) this.settings;
				CacheManager cacheManager = (CacheManager) holder.d;
				// getClass() acts as a null check: a null cache manager throws
				// NullPointerException here, before any work is scheduled.
				cacheManager.getClass();
				ContentDispatcher contentDispatcher = new ContentDispatcher(cacheManager, 4);
				// The cache action runs on the scheduler in holder.h_3, and its completion is
				// delivered on holder.i_3.
				Completable operation = Completable.fromAction(contentDispatcher).subscribeOn((Scheduler) holder.h_3).observeOn((Scheduler) holder.i_3);
				TaskRunnable taskRunnable = new TaskRunnable((ActivityRef) this.json, 1);
				operation.subscribe(new CallbackCompletableObserver(taskRunnable));
				return Unit.INSTANCE;
			}
			case 2: {
				ShareHelper shareHelper = new ShareHelper((Activity) this.settings);
				DownloadEntry downloadEntry = (DownloadEntry) this.json;
				shareHelper.share(downloadEntry.url, downloadEntry.title);
				return Unit.INSTANCE;
			}
			case 3:
				// Copies the entry's URL through the clipboard manager held in the holder's g
				// field.
				CoroutineUtils.copyToClipboard((ClipboardManager) ((s3_2) this.settings).g, ((DownloadEntry) this.json).url);
				return Unit.INSTANCE;
			case 4: {
				Intent intent = (Intent) this.settings;
				// A web-search intent supplies a search query, any other intent supplies its data
				// URI string, and a null intent yields null.
				boolean a = Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.WEB_SEARCH");
				UrlSelectionHandler urlSelectionHandler = (UrlSelectionHandler) this.json;
				String c = a ? urlSelectionHandler.tabsManager.getSearchQuery(intent) : intent != null ? intent.getDataString() : null;
				int i2 = 0;
				if (intent != null) {
					try {
						BaseBundle extras = intent.getExtras();
						if (extras != null) {
							// The origin defaults to 0, meaning no target tab. A malformed extras
							// bundle also leaves it at 0.
							i2 = extras.getInt("URL_INTENT_ORIGIN", 0);
						}
					} catch (BadParcelableException e) {
						urlSelectionHandler.logger.getClass();
					}
				}
				// With no origin, the URL is opened as a new load. With no URL at all, the method
				// returns without doing anything, whatever the origin.
				if (i2 == 0 || c == null) {
					if (c != null) {
						if (URLUtil.isFileUrl(c)) {
							// Local files are opened only after the user confirms a warning.
							Object browserView = urlSelectionHandler.activity;
							// The open step is wrapped as branch 5, which falls to the default
							// branch and runs only from the dialog's positive button. Cancel
							// leaves the file unopened.
							ActionRunner openAction = new ActionRunner(5, urlSelectionHandler, c);
							BrowserActivity activity = (BrowserActivity) browserView;
							activity.getClass();
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setCancelable(true);
							builder.setTitle(StringIds.title_warning);
							int message_blocked_local = StringIds.message_blocked_local;
							builder.setMessage(message_blocked_local);
							builder.setNegativeButton(android.R.string.cancel, null);
							builder.setPositiveButton(StringIds.action_open, new ClickAction(openAction, 0));
							Context context = builder.getContext();
							Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
							AlertDialog dialog = builder.show();
							Intrinsics.checkNotNullExpressionValue(dialog, "show(...)");
							DialogUtils.resizeDialog(context, dialog);
						} else {
							urlSelectionHandler.openUrl(new UrlInitializer(c), true);
							// Marks both the handler and the first tab in the tab list as opened
							// from an intent.
							urlSelectionHandler.openedFromIntent = true;
							ContextHolder browserTab = (ContextHolder) CollectionsKt.firstOrNull(urlSelectionHandler.tabsManager.tabs);
							if (browserTab != null) {
								browserTab.openedByIntent = true;
							}
						}
					}
					return Unit.INSTANCE;
				}
				// The intent names the tab whose WebView hash code matches its origin.
				Iterator it = urlSelectionHandler.tabsManager.tabs.iterator();
				Object obj2 = null;
				while (true) {
					if (!it.hasNext()) {
						break;
					}
					Object next2 = it.next();
					ContextHolder currentTab = (ContextHolder) next2;
					WebView webView = currentTab.webView;
					// A tab without a WebView never matches. For example, origin 12345 selects the
					// tab whose WebView.hashCode() returns 12345.
					if (webView != null && webView.hashCode() == i2) {
						obj2 = next2;
						break;
					}
				}
				ContextHolder matchingTab = (ContextHolder) obj2;
				// When no tab matches, the URL is not loaded anywhere.
				if (matchingTab != null) {
					matchingTab.loadUrl(c);
				}
				return Unit.INSTANCE;
			}
			default: {
				// Same open steps as the non-file path of branch 4, applied to the URL confirmed
				// in the warning dialog.
				UrlInitializer urlInitializer = new UrlInitializer((String) this.json);
				UrlSelectionHandler urlSelectionHandler2 = (UrlSelectionHandler) this.settings;
				urlSelectionHandler2.openUrl(urlInitializer, true);
				urlSelectionHandler2.openedFromIntent = true;
				ContextHolder browserTab2 = (ContextHolder) CollectionsKt.firstOrNull(urlSelectionHandler2.tabsManager.tabs);
				if (browserTab2 != null) {
					browserTab2.openedByIntent = true;
				}
				return Unit.INSTANCE;
			}
		}
	}
}
