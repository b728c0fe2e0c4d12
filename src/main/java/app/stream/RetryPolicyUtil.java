/*
 * The static method has an empty body, so calling it changes nothing.
 */
package app.stream;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public abstract class RetryPolicyUtil {
    public static void applyRetryDelay(LoadErrorHandlingPolicy loadErrorHandlingPolicy, long value) {}
}
