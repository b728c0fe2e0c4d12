/*
 * Receives an error as two int codes and returns a boolean to its caller.
 */
package playback;

public interface ErrorListener {
    boolean onError(int what, int extra);
}
