/*
 * Builds a CmcdConfiguration for each media item, using a fresh random UUID string, the item's
 * media id (or an empty string when it is null) and a request config that overrides nothing.
 */
package app.stream;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.CmcdConfiguration;

import java.util.UUID;

public final class CmcdConfigurationFactory implements CmcdConfiguration.Factory {
    @Override // com.google.android.exoplayer2.upstream.CmcdConfiguration.Factory
    public final CmcdConfiguration createCmcdConfiguration(MediaItem mediaItem) {
        return new CmcdConfiguration(UUID.randomUUID().toString(), mediaItem.mediaId != null ? mediaItem.mediaId : "", new CmcdConfiguration.RequestConfig() {});
    }
}
