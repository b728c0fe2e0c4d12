/*
 * Adapts the platform InputContentInfo to ContentInfoAccess by holding one instance and forwarding
 * each accessor and the permission request to it, with unwrap returning the object itself. It is
 * built either from a content URI, description and link URI, or by casting an existing info
 * object; ContentInputConnection uses the second form.
 */
package app.content;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class ContentInfoHolder implements ContentInfoAccess {
    public final InputContentInfo contentInfo;

    public ContentInfoHolder(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
        this.contentInfo = new InputContentInfo(contentUri, clipDescription, linkUri);
    }

    @Override
    public final Uri getContentUri() {
        return this.contentInfo.getContentUri();
    }

    @Override
    public final void requestPermission() {
        this.contentInfo.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return this.contentInfo.getLinkUri();
    }

    @Override
    public final Object unwrap() {
        return this.contentInfo;
    }

    @Override
    public final ClipDescription getDescription() {
        return this.contentInfo.getDescription();
    }

    /**
     * The argument must be an InputContentInfo; anything else throws ClassCastException.
     */
    public ContentInfoHolder(Object info) {
        this.contentInfo = (InputContentInfo) info;
    }
}
