/*
 * A callback with no arguments for when playback ends.
 */
package playback;

public interface CompletionListener {
    void onCompletion();
}
