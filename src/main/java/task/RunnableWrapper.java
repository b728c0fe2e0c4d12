package task;

/** Carries a runnable posted to the data thread (ThreadManager id 2) and runs it. */
public final class RunnableWrapper implements Runnable {
    public Runnable runnable;

    @Override
    public void run() {
        if (runnable != null) {
            runnable.run();
        }
    }
}
