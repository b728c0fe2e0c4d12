package tabs;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.dispatch.ContextHolder;
import io.reactivex.Scheduler;

/** The open tabs, the current one, and the saved-tabs file. */
public final class ResultHolder {
    public final ArrayList<ContextHolder> tabs = new ArrayList<>();
    public ContextHolder currentTab;
    public final Application context;
    public final Scheduler scheduler;

    public ResultHolder(Application context, Scheduler scheduler) {
        this.context = context;
        this.scheduler = scheduler;
    }

    private File stateFile() {
        return new File(context.getFilesDir(), "SAVED_TABS.parcel");
    }

    /** The saved tabs' state, or null; the file is used once. */
    public Bundle readState() {
        File file = stateFile();
        if (!file.exists()) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = in.read(data);
            parcel.unmarshall(data, 0, read);
            parcel.setDataPosition(0);
            return parcel.readBundle(getClass().getClassLoader());
        } catch (IOException e) {
            return null;
        } finally {
            parcel.recycle();
            file.delete();
        }
    }

    /**
     * The graph's form (AppGraph.injectActivity): the tabs keep the disk scheduler; the search
     * engines, the io and main schedulers, the built-in pages' initializers and the state go unused here.
     */
    public ResultHolder(Application context, Object searchEngines, Scheduler diskScheduler, Scheduler ioScheduler,
                        Scheduler mainScheduler, app.dispatch.CompositeRunner homePage, app.dispatch.SchedulerRunner bookmarkPage,
                        app.dispatch.SchedulerRunner downloadPage, app.dispatch.SchedulerRunner historyPage, state.BrowserState state) {
        this(context, diskScheduler);
    }

    /** The search URL for a WEB_SEARCH intent's query; null when it has none. */
    public String getSearchQuery(android.content.Intent intent) {
        String query = intent.getStringExtra(android.app.SearchManager.QUERY);
        return query == null || query.trim().isEmpty() ? null
                : String.format(polaris.downloader.browser.activity.BrowserActivity.DEFAULT_SEARCH_URL, android.net.Uri.encode(query));
    }
}
