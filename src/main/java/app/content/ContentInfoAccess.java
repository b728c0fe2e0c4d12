/*
 * Exposes the parts of an input-method content item that commitContent needs, plus the wrapped
 * platform object.
 */
package app.content;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfoAccess {
    ClipDescription getDescription();

    Uri getContentUri();

    Uri getLinkUri();

    void requestPermission();

    Object unwrap();
}
