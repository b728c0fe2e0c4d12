package app.util2;

import android.os.Handler;
import android.os.HandlerThread;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collections;

import task.RunnableWrapper;

/**
 * Lazily starts up to five named HandlerThreads, addressed by ids 0–4, and posts runnables to
 * them. Any id outside that range throws InvalidParameterException.
 */
public abstract class ThreadManager {
    /**
     * Pre-filled with five nulls so get and set by id work before any thread exists.
     */
    public static final ArrayList handlers = new ArrayList<>(Collections.nCopies(5, null));
    public static final String[] threadNames = {
            "thread_ui",
            "thread_db",
            "thread_data",
            "thread_download_ctrl",
            "InitializeThread"
    };

    public static Handler getHandler(int id) {

        if (id < 0 || id >= 5) {
            throw new InvalidParameterException();
        }
        if (handlers.get(id) == null) {
            // Checked again under the list's lock so two racing callers start only one thread per
            // id.
            synchronized (handlers) {
                if (handlers.get(id) == null) {
                    HandlerThread handlerThread = new HandlerThread(threadNames[id]);
                    if (id != 0) {
                        // Priority 1 is the lowest thread priority; id 0 keeps the default.
                        handlerThread.setPriority(1);
                    }
                    handlerThread.start();
                    handlers.set(id, new Handler(handlerThread.getLooper()));
                }
            }
        }
        return (Handler) handlers.get(id);
    }

    public static void post(int threadId, Runnable runnable) {
        postDelayed(threadId, runnable, 0);
    }

    public static void postDelayed(int threadId, Runnable runnable, long delayMillis) {
        if (threadId < 0 || threadId >= 5) {
            throw new InvalidParameterException();
        }
        Handler handler = getHandler(threadId);
        // Runnables for id 2 are posted inside a RunnableWrapper rather than directly.
        if (2 == threadId) {
            RunnableWrapper runnableWrapper = new RunnableWrapper();
            runnableWrapper.runnable = runnable;
            handler.postDelayed(runnableWrapper, delayMillis);
            return;
        }
        handler.postDelayed(runnable, delayMillis);
    }
}
