/*
 * Starts MainActivity and checks, by identity, that its history model, disk scheduler and browser
 * state are the objects the app graph's providers return. It also checks that the graph is
 * BrowserApp.component.
 */
package polaris.downloader;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.network.cache.AppGraph;
import history.HistoryDao;

/** The app builds the graph at start and the browser screen takes its objects from it. */
@RunWith(RobolectricTestRunner.class)
public class GraphInjectionTest {
    @Test
    public void browserIsInjectedFromTheAppGraph() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppGraph graph = BrowserApp.appGraph;
        assertSame(graph, BrowserApp.component);
        assertTrue(a.historyModel instanceof HistoryDao);
        assertSame(graph.settingsProvider.get(), a.historyModel);
        assertSame(graph.diskSchedulerProvider.get(), a.diskScheduler);
        // The result holder is expected to use the very scheduler instance the activity got.
        assertSame(a.diskScheduler, a.resultHolder.scheduler);
        assertSame(graph.loggerProvider.get(), a.browserState);
    }
}
