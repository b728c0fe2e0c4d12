/*
 * A deferred action that opens its stored string in a new browser tab, with kind deciding the flag
 * passed to newTab.
 */
package app.download.video;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import polaris.downloader.browser.activity.BrowserActivity;
import ui.ActivityRef;

public final class ForegroundAction
implements Function0 {
    /**
     * The even kinds 0, 2 and 4 pass true to newTab; kinds 1, 3, 5 and any other value pass false.
     */
    public final int kind;
    /**
     * Must be a BrowserActivity when invoked, since every branch casts it.
     */
    public final ActivityRef host;
    public final String tag;

    public ForegroundAction(ActivityRef activityRef, String string, int kind) {
        this.kind = kind;
        this.host = activityRef;
        this.tag = string;
    }

    @Override
    public final Object invoke() {
        // For example, kind 3 calls newTab(tag, false) and kind 4 calls newTab(tag, true); every
        // branch returns Unit.
        switch (this.kind) {
            case 0: {
                ((BrowserActivity)this.host).newTab(this.tag, true);
                return Unit.INSTANCE;
            }
            case 1: {
                ((BrowserActivity)this.host).newTab(this.tag, false);
                return Unit.INSTANCE;
            }
            case 2: {
                ((BrowserActivity)this.host).newTab(this.tag, true);
                return Unit.INSTANCE;
            }
            case 3: {
                ((BrowserActivity)this.host).newTab(this.tag, false);
                return Unit.INSTANCE;
            }
            case 4: {
                ((BrowserActivity)this.host).newTab(this.tag, true);
                return Unit.INSTANCE;
            }
            default: {
                ((BrowserActivity)this.host).newTab(this.tag, false);
                return Unit.INSTANCE;
            }
        }
    }
}
