package queue;

/** Starts, retries, stops or cancels every listed download. */
public interface RequestSource {
    void startAll();

    void retryAll();

    void stopAll();

    void cancelAll();
}
