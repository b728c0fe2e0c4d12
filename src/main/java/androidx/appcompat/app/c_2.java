package androidx.appcompat.app;

import android.view.View;

import java.io.File;

import polaris.downloader.settings.activity.LocationSelectionActivity;

/**
 * Click listener chosen by its argument: kind 9 opens the breadcrumb's folder (the view's tag) in
 * the LocationSelectionActivity; a ResolveInfo row of the media popup menu goes to the menu's
 * listener, which MediaPopupMenu does not keep, so that click does nothing.
 */
public final class c_2 implements View.OnClickListener {
    public final Object owner;
    public final Object arg;

    public c_2(Object owner, Object arg) {
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void onClick(View v) {
        if (Integer.valueOf(9).equals(arg)) {
            ((LocationSelectionActivity) owner).showFolder(((File) v.getTag()).getPath());
        }
    }
}
