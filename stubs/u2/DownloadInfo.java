// Stands in for the older WorkManager's Processor as work.GreedyScheduler uses it: its
// configuration, its execution listeners, and starting / stopping work by id.
package u2;

import androidx.work.Configuration;

import java.util.ArrayList;
import java.util.List;

public abstract class DownloadInfo {
    public Configuration configuration;
    public final Listeners executionTracker = new Listeners();

    public abstract boolean startWork(Object runtimeExtras, String workSpecId);

    public abstract boolean stopWork(String workSpecId);

    public static final class Listeners {
        public final List<CompletionListener> listeners = new ArrayList<>();

        public void addListener(CompletionListener listener) {
            listeners.add(listener);
        }
    }
}
