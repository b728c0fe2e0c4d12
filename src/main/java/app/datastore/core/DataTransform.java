/*
 * Maps a CorruptionException to a value of any type.
 */
package app.datastore.core;

import androidx.datastore.core.CorruptionException;

public interface DataTransform {
    Object transform(CorruptionException data);
}
