package streams;

/** Told when the streams found on a tab's page change. */
public interface StreamListener {
    void onStreamsChanged(boolean changed);
}
