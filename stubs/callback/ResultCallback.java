// Stand-in for the library reply callback (androidx.core.provider's reply consumer) that
// BackgroundTask's kind 1 (call, then post the result) names; no job of the app reaches it.
package callback;

public interface ResultCallback {
    void onResult(Object result);
}
