package app.misc;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.BadParcelableException;
import android.os.BaseBundle;
import android.webkit.URLUtil;
import android.webkit.WebView;

import androidx.appcompat.widget.s3_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.download.video.DialogUtils;
import app.download.video.TaskRunnable;
import bookmark.DownloadEntry;
import browser.BrowserView;
import browser.UrlSelectionHandler;
import cache.Cache;
import app.download.model.CacheManager;
import collections.EmptyMap;
import collections.ListUtil;
import common.VoidResult;
import controller.UiController;
import app.model.type.TypeDescriptor;
import descriptors.TypeKinds;
import dialogs.ClickAction;
import app.content.ContentDispatcher;
import functions.Action;
import json.AlternativeNames;
import json.Settings;
import observers.ConsumerWrapper;
import operations.FromAction;
import reactive.Operation;
import reactive.WorkScheduler;
import resources.StringIds;
import runtime.Checks;
import sharing.ShareHelper;
import tabs.BrowserTab;
import tabs.UrlInitializer;
import app.download.pool.CoroutineUtils;

import polaris.downloader.browser.activity.BrowserActivity;

/**
 * capacity selects the action; settings and json hold its two inputs, whose types depend on it.
 */
public final class ActionRunner implements Action {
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
				boolean m = (settings.configuration.caseInsensitiveEnums && Checks.areEqual(typeDescriptor.getParent(), TypeKinds.enumKind)) ? true : false;
				TypeDescriptor typeDescriptor2 = typeDescriptor;
				FieldMapper.collectFields(typeDescriptor, settings);
				int size = typeDescriptor2.size();
				for (int i = 0; i < size; i++) {
					String obj = null;
					Iterable children = typeDescriptor2.getChildren(i);
					ArrayList arrayList = new ArrayList();
					for (Object next : children) {
						if (next instanceof AlternativeNames) {
							arrayList.add(next);
						}
					}
					// Only a single AlternativeNames entry counts; with zero or several, none are
					// used.
					AlternativeNames alternativeNames = (AlternativeNames) (arrayList.size() == 1 ? arrayList.get(0) : null);

					if (alternativeNames != null) {
						String[] names = alternativeNames.names();
						if (names != null) {
							for (String str : names) {
								if (m) {
									str = str.toLowerCase(Locale.ROOT);
									Checks.checkExpression(str, "toLowerCase(...)");
								}
								FieldMapper.putField(hashMap, typeDescriptor2, str, i);
							}
						}
					}
					// The element's own name is added only when lowercasing. An enum constant
					// "Red" then maps "red" to index i.
					if (m) {
						obj = typeDescriptor2.getKey(i).toLowerCase(Locale.ROOT);
						Checks.checkExpression(obj, "toLowerCase(...)");
					}
					if (obj != null) {
						FieldMapper.putField(hashMap, typeDescriptor2, obj, i);
					}
				}
				// An empty result returns the shared EmptyMap instead of the new map.
				return map.isEmpty() ? EmptyMap.INSTANCE : map;
			}
			case 1: {
				s3_2 holder = (s3_2) this.settings;
				CacheManager cacheManager = (CacheManager) (Cache) holder.d;
				cacheManager.getClass();
				ContentDispatcher contentDispatcher = new ContentDispatcher(cacheManager, 4);
				// The dispatcher work and the callback run on the holder's two schedulers, which
				// may be different threads.
				Operation operation = new FromAction(contentDispatcher, 1).subscribeOn((WorkScheduler) holder.h_3).observeOn((WorkScheduler) holder.i_3);
				TaskRunnable taskRunnable = new TaskRunnable((UiController) this.json, 1);
				operation.subscribe(new ConsumerWrapper(taskRunnable));
				return VoidResult.INSTANCE;
			}
			case 2: {
				ShareHelper shareHelper = new ShareHelper((Activity) this.settings);
				DownloadEntry downloadEntry = (DownloadEntry) this.json;
				shareHelper.share(downloadEntry.url, downloadEntry.title);
				return VoidResult.INSTANCE;
			}
			case 3:
				CoroutineUtils.copyToClipboard((ClipboardManager) ((s3_2) this.settings).g, ((DownloadEntry) this.json).url);
				return VoidResult.INSTANCE;
			case 4: {
				Intent intent = (Intent) this.settings;
				// WEB_SEARCH intents yield the search query and others their data string; a null
				// intent yields null.
				boolean a = Checks.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.WEB_SEARCH");
				UrlSelectionHandler urlSelectionHandler = (UrlSelectionHandler) this.json;
				String c = a ? urlSelectionHandler.tabsManager.getSearchQuery(intent) : intent != null ? intent.getDataString() : null;
				int i2 = 0;
				if (intent != null) {
					try {
						BaseBundle extras = intent.getExtras();
						if (extras != null) {
							// A missing or 0 origin means open as a new URL. An unreadable extras
							// bundle is treated as 0.
							i2 = extras.getInt("URL_INTENT_ORIGIN", 0);
						}
					} catch (BadParcelableException e) {
						urlSelectionHandler.logger.getClass();
					}
				}
				// With an origin set but no URL, nothing is loaded.
				if (i2 == 0 || c == null) {
					if (c != null) {
						if (URLUtil.isFileUrl(c)) {
							// Local files are opened only after the user confirms a warning.
							BrowserView browserView = urlSelectionHandler.view;
							// The positive button runs the default case, which opens the URL.
							ActionRunner openAction = new ActionRunner(5, urlSelectionHandler, c);
							BrowserActivity activity = (BrowserActivity) browserView;
							activity.getClass();
							androidx.appcompat.app.l_2 builder = new androidx.appcompat.app.l_2(activity);
							androidx.appcompat.app.h_2 params = builder.a;
							params.q = true;
							builder.setTitle(StringIds.title_warning);
							int message_blocked_local = StringIds.message_blocked_local;
							params.g = params.a.getText(message_blocked_local);
							builder.setNegativeButton(android.R.string.cancel, null);
							builder.setPositiveButton(StringIds.action_open, new ClickAction(openAction, 0));
							Context context = builder.getContext();
							Checks.checkExpression(context, "getContext(...)");
							androidx.appcompat.app.m_2 dialog = builder.show();
							Checks.checkExpression(dialog, "show(...)");
							DialogUtils.setUpDialog(context, dialog);
						} else {
							urlSelectionHandler.openUrl(new UrlInitializer(c), true);
							urlSelectionHandler.openedFromIntent = true;
							BrowserTab browserTab = (BrowserTab) ListUtil.firstOrNull(urlSelectionHandler.tabsManager.tabs);
							if (browserTab != null) {
								browserTab.openedByIntent = true;
							}
						}
					}
					return VoidResult.INSTANCE;
				}
				// The intent names the tab whose WebView hash code matches its origin.
				Iterator it = urlSelectionHandler.tabsManager.tabs.iterator();
				Object obj2 = null;
				while (true) {
					if (!it.hasNext()) {
						break;
					}
					Object next2 = it.next();
					BrowserTab currentTab = (BrowserTab) next2;
					WebView webView = currentTab.webView;
					// If no tab matches, the URL is not loaded.
					if (webView != null && webView.hashCode() == i2) {
						obj2 = next2;
						break;
					}
				}
				BrowserTab matchingTab = (BrowserTab) obj2;
				if (matchingTab != null) {
					matchingTab.loadUrl(c);
				}
				return VoidResult.INSTANCE;
			}
			// Reached from the file-URL warning; it opens the URL the same way as the non-file
			// path.
			default: {
				UrlInitializer urlInitializer = new UrlInitializer((String) this.json);
				UrlSelectionHandler urlSelectionHandler2 = (UrlSelectionHandler) this.settings;
				urlSelectionHandler2.openUrl(urlInitializer, true);
				urlSelectionHandler2.openedFromIntent = true;
				BrowserTab browserTab2 = (BrowserTab) ListUtil.firstOrNull(urlSelectionHandler2.tabsManager.tabs);
				if (browserTab2 != null) {
					browserTab2.openedByIntent = true;
				}
				return VoidResult.INSTANCE;
			}
		}
	}
}
