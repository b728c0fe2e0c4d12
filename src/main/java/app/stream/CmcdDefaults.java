/*
 * Gives fixed CMCD defaults that ignore their arguments: no custom keys, Integer.MIN_VALUE + 1 for
 * any unset int, and every key included.
 */
package app.stream;

import com.google.android.exoplayer2.upstream.CmcdConfiguration;
import com.google.common.collect.ImmutableMap;

public abstract class CmcdDefaults {
    public static ImmutableMap customKeys(CmcdConfiguration.RequestConfig requestConfig) {
        return ImmutableMap.of();
    }

    public static int unsetIntValue(CmcdConfiguration.RequestConfig requestConfig, int i) {
        return -2147483647;
    }

    public static boolean isKeyIncluded(CmcdConfiguration.RequestConfig requestConfig, String key) {
        return true;
    }
}
