/*
 * Starts a download for a link, and the form of the link picks the path. A data URL gets a
 * timestamped file name with an extension taken from its mime type. A numbered suffix makes that
 * name unique in the target directory, and once the name passes validation the storage permissions
 * are requested with a FileSizeDialogTask as the follow-up. An http or https link goes to a
 * CookieDownloader, together with the WebView cookie for that URL, the user agent and a callback
 * built from the DownloadRepo. Any other link, and any failed check, ends the action with nothing
 * done.
 */
package app.download.video;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import androidx.appcompat.widget.s3_2;

import com.google.android.gms.internal.ads.yf_2;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import alerts.AlertUtil;
import functions.BaseAction;
import fetch.CookieDownloader;
import fetch.DownloadRepo;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import polaris.downloader.BrowserApp;
import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.download.FileSizeDialogTask;
import polaris.downloader.support.StringRes;
import app.util2.PathUtils;

public final class DownloadAction implements Function0 {
	/**
	 * Used only when url is null.
	 */
	public final String fallbackUrl;
	public final String url;
	/**
	 * Its f member must hold the DownloadRepo that invoke casts and passes on to the http
	 * callback.
	 */
	public final s3_2 holder;
	public final Activity activity;
	public final String userAgent;

	public DownloadAction(String fallbackUrl, String url, s3_2 host, Activity activity, String userAgent) {
		this.fallbackUrl = fallbackUrl;
		this.url = url;
		this.holder = host;
		this.activity = activity;
		this.userAgent = userAgent;
	}

	@Override
	public final Object invoke() {
		String link = this.url;
		if (link == null) {
			link = this.fallbackUrl;
		}
		DownloadRepo downloadRepo = (DownloadRepo) holder.f;
		// getClass throws NullPointerException when no repository is set, which stops invoke
		// before either branch runs.
		downloadRepo.getClass();
		boolean isDataUrl = BaseAction.isDataUrl(link);
		Activity activity = this.activity;
		String userAgent = this.userAgent;
		if (isDataUrl) {
			boolean isEmpty = TextUtils.isEmpty(link);
			if (!isEmpty) {
				// The mime type sits between "data:" and the first ';' or ',', whichever comes first
				String mimeType = link.substring(5).split("[;,]", 2)[0];
				String extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
				// The name has the form yyyyMMdd_HH_mm_ss.ext, where ext comes from the mime type;
				// for example, image/png gives png.
				String fileName = new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date()) + "." + extensionFromMimeType;
				File file = new File(PathUtils.resolveDirectory((String) null), fileName);
				String absolutePath = file.getAbsolutePath();
				if (!TextUtils.isEmpty(extensionFromMimeType)) {
					// Strips ".ext" so numbered candidates can be built from the bare path:
					// /dir/name.png becomes /dir/name, and the first candidate is
					// /dir/name(1).png.
					absolutePath = absolutePath.substring(0, absolutePath.length() - (extensionFromMimeType.length() + 1));
				}
				int i = 0;
				// At most 1000 numbered names are tried. i ends as the suffix of the first free
				// name, or stays 0 if the plain name was free.
				while (file.exists() && i < 1000) {
					i++;
					StringBuilder candidate = new StringBuilder();
					candidate.append(absolutePath);
					candidate.append("(");
					candidate.append(i);
					candidate.append(").");
					candidate.append(extensionFromMimeType);
					file = new File(candidate.toString());
				}
				if (i != 0) {
					StringBuilder suffix = new StringBuilder();
					suffix.append("(");
					suffix.append(i);
					suffix.append(").");
					suffix.append(extensionFromMimeType);
					// Keeps the short name in step with the chosen file; for example, name.png
					// becomes name(2).png when i is 2.
					fileName = fileName.substring(0, fileName.indexOf("." + extensionFromMimeType)) + suffix.toString();
				}
				// Rough size of the decoded base64 payload
				double length = (double) link.length();
				double estimatedSize = length * 0.744d;
				if (estimatedSize == 0.0d) {
					BrowserApp.instance.getResources().getString(StringRes.unknown);
				} else {
					NumberFormat decimalFormat = new DecimalFormat("###.00");
					double gbVal = estimatedSize / 1073741824.0;
					double mbVal = estimatedSize / 1048576.0;
					double kbVal = estimatedSize / 1024.0;
					StringBuilder sizeText = new StringBuilder();
					if (gbVal > 1.0) {
						decimalFormat.format(gbVal);
						sizeText.append(" GB");
					} else if (mbVal > 1.0) {
						decimalFormat.format(mbVal);
						sizeText.append(" MB");
					} else if (kbVal > 1.0) {
						decimalFormat.format(kbVal);
						sizeText.append(" KB");
					} else {
						decimalFormat.format(estimatedSize);
						sizeText.append(" B");
					}
				}
				// Permissions are asked for only when the name is valid. The FileSizeDialogTask
				// receives the name, the data URL, the activity and the user agent.
				if (AlertUtil.isFileNameValid(fileName)) {
					AppHelper permissionHelper = AppHelper.getInstance();
					permissionHelper.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, new FileSizeDialogTask(fileName, link, activity, this.userAgent));
				}
			}
		} else if (!TextUtils.isEmpty(link) && activity != null && BrowserActivity.current.getTabsManager().currentTab != null && (URLUtil.isHttpUrl(link) || URLUtil.isHttpsUrl(link))) {
			// Reached only for a non-empty http or https link, with an activity and a current
			// browser tab. The WebView cookie for that exact URL goes with the request.
			String cookie = CookieManager.getInstance().getCookie(link);
			yf_2 callback = new yf_2(downloadRepo, activity, userAgent);
			CookieDownloader cookieDownloader = new CookieDownloader();
			cookieDownloader.url = link;
			cookieDownloader.cookie = cookie;
			cookieDownloader.userAgent = userAgent;
			// Every field is set before start, so the downloader begins with its URL, cookie, user
			// agent and callback in place.
			cookieDownloader.callback = callback;
            cookieDownloader.start();
		}
		// Unit.INSTANCE satisfies the Function0 contract and carries no data.
		return Unit.INSTANCE;
	}
}
