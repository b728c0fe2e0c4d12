package ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import java.io.File;

import app.downloader.ui.MultiModeAdapter;
import polaris.downloader.settings.activity.LocationSelectionActivity;

/**
 * Kind 0: a click on a house ad (AdSlotCard) opens the item's link. Kind 1: a click on a folder row
 * of the folder picker (MultiModeAdapter mode 0) opens that folder.
 */
public final class AdClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    public AdClickListener(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            String link = ((AdSlotCard) owner).adItem.getLink();
            if (!TextUtils.isEmpty(link)) {
                ((Context) target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else if (kind == 1) {
            ((LocationSelectionActivity) ((MultiModeAdapter) owner).owner).showFolder(((File) target).getPath());
        }
    }
}
