/*
 * Turns the factory call into a static method; a null factory raises NullPointerException rather
 * than returning null.
 */
package app.stream;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

public abstract class HttpDataSourceUtil {
    /**
     * Static delegate to the factory's createDataSource.
     */
    public static DataSource createDataSource(HttpDataSource.Factory factory) {
        return factory.createDataSource();
    }
}
