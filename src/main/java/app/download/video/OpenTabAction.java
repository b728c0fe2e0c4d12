package app.download.video;

import entries.DownloadEntry;
import functions.Action;
import lang.Unit;
import polaris.downloader.browser.activity.BrowserActivity;
import ui.ActivityRef;

/**
 * Opens the entry's url in a new tab. Type 0 opens it in the foreground; any other value opens it
 * in the background.
 */
public final class OpenTabAction implements Action {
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
		switch (this.type) {
			case 0:
                TabMode tabMode = TabMode.FOREGROUND;
                DownloadEntry downloadEntry = this.entry;
                ((BrowserActivity) this.activity).openTab(tabMode, downloadEntry.url);
                return Unit.INSTANCE;
			default:
                TabMode tabMode2 = TabMode.BACKGROUND;
                DownloadEntry downloadEntry2 = this.entry;
                ((BrowserActivity) this.activity).openTab(tabMode2, downloadEntry2.url);
                return Unit.INSTANCE;
		}
	}
}
