// Stands in for androidx.core's ContentInfoCompat.BuilderCompat (a private interface): builds a
// ContentInfoHolder.
package contentinfo;

import android.net.Uri;
import android.os.Bundle;

import app.view.ContentInfoHolder;

public interface ContentInfoBuilderSupport {
    void setLinkUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);

    ContentInfoHolder build();
}
