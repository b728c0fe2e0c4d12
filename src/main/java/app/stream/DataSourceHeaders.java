/*
 * Reports an empty, immutable header map for any data source, without reading it.
 */
package app.stream;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.Map;

public abstract class DataSourceHeaders {
    public static Map getRequestHeaders(DataSource dataSource) {
        return Collections.emptyMap();
    }
}
