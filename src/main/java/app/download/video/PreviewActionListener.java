/*
 * Click listener for PhotoViewDialog's action buttons; the action number it was built with decides
 * what a click does. Action 0 shares the file of the current ViewPager page, action 1 asks for
 * confirmation before deleting it, and any other number dismisses the dialog.
 */
package app.download.video;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import alerts.AlertUtil;
import files.FileItem;
import polaris.downloader.support.StringRes;
import app.util2.AppUtils;

public final class PreviewActionListener implements android.view.View.OnClickListener {
  public final int action;
  public final PhotoViewDialog host;

  public PreviewActionListener(PhotoViewDialog dialog, int action) {
    this.action = action;
    this.host = dialog;
  }

  @Override
  public final void onClick(View view) {
    int actionId = action;

    switch (actionId) {
      case 0:
        PhotoViewDialog dialog = this.host;
        Context context = dialog.activity;
        List mData = dialog.imageUrls;
        ViewPager viewPager = dialog.viewPager;
        // The current page index selects the entry, so imageUrls must hold FileItem objects in
        // page order.
        String mFilePath = ((FileItem) mData.get(viewPager.getCurrentItem())).path;
        try {
          // A failure to start the share activity is printed and otherwise ignored.
          context.startActivity(AppUtils.createShareIntent(context, mFilePath));
          return;
        } catch (Exception e) {
          e.printStackTrace();
          return;
        }
      case 1:
        PhotoViewDialog dialog1 = this.host;
        List mData1 = dialog1.imageUrls;
        ViewPager viewPager1 = dialog1.viewPager;
        final FileItem item = ((FileItem) mData1.get(viewPager1.getCurrentItem()));
        Context contextPhoto = dialog1.activity;
        String deleteDouble = contextPhoto.getResources().getString(StringRes.delete_double_check);
        final String deleteText = contextPhoto.getResources().getString(StringRes.s_dialog_delete);
        String cancelText = contextPhoto.getResources().
            getString(StringRes.report_cancel);
        // The confirm dialog gets an ActionRunner holding the host and the item chosen now, so
        // paging while the dialog is open does not change the target.
        AlertUtil.showConfirmDialog(contextPhoto, null, deleteDouble,
                deleteText, cancelText,
                new ActionRunner(1, dialog1, item));
        return;
      default:
        this.host.dismiss();
        return;
    }
  }
}
