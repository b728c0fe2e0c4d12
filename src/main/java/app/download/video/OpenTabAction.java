/*
 * Opens the entry's URL in a new tab of the browser activity, as a zero-argument callback whose
 * type picks the second argument to newTab.
 */
package app.download.video;

import entries.DownloadEntry;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import polaris.downloader.browser.activity.BrowserActivity;
import ui.ActivityRef;

public final class OpenTabAction implements Function0 {
	public final int type;
	public final ActivityRef activity;
	public final DownloadEntry entry;

	public OpenTabAction(ActivityRef activityRef, DownloadEntry downloadEntry, int type) {
		this.type = type;
		this.activity = activityRef;
		this.entry = downloadEntry;
	}

	@Override
	public final Object invoke() {
		// Type 0 passes true and every other value passes false. The ActivityRef must be a
		// BrowserActivity, or the cast fails.
		switch (this.type) {
			case 0:
                DownloadEntry downloadEntry = this.entry;
                ((BrowserActivity) this.activity).newTab(downloadEntry.url, true);
                return Unit.INSTANCE;
			default:
                DownloadEntry downloadEntry2 = this.entry;
                ((BrowserActivity) this.activity).newTab(downloadEntry2.url, false);
                return Unit.INSTANCE;
		}
	}
}
