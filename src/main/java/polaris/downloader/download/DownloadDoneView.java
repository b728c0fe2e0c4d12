/*
 * Shows a download-finished panel inside the browser activity, with the file name, an icon picked
 * from the file type and one action button that opens the file. The panel is inflated from a
 * ViewStub on the first show call that finds it, and its views are kept in the public fields, so
 * later calls only update text, icon, margin and visibility. Callers fill activity, handler,
 * fileName and either downloadId or downloadInfo before calling show(true). Tapping the button
 * hides the panel, resolves the download through DownloadManager2 and passes its task to
 * DownloadOpener.
 */
package polaris.downloader.download;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.ez;

import app.dispatch.DownloadOpener;

import polaris.downloader.BrowserApp;
import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.view.InterceptTouchRelativeLayout;

import res.DimenRes;
import polaris.downloader.support.DrawableRes;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.StringRes;

import app.util2.FileUtil;

/**
 * The class is the click listener for its own action button, so onClick only has to check the
 * button id.
 */
public final class DownloadDoneView implements View.OnClickListener {

    public BrowserActivity activity;
    public DownloadRequest2 downloadInfo;
    public View rootView;
    public InterceptTouchRelativeLayout layout;
    public TextView nameText;
    public ImageView typeIcon;
    public TextView playButton;
    public String fileType;
    public String fileName;
    /**
     * Looked up in DownloadManager2 first on click; downloadInfo is used only when that lookup
     * returns null.
     */
    public long downloadId;
    public ez handler;

    public final void show(boolean show) {
        // While rootView stays null every call repeats the lookup; once it is found, later calls
        // go straight to updating the panel.
        if (rootView == null) {
            ViewStub viewStub;
            View container = activity.rootContainer;
            if (container == null) {
                // Without a root container a fresh, empty layout is searched, so no stub or panel
                // is found, rootView stays null and the method returns without showing anything.
                container = new RelativeLayout(activity);
            }
            viewStub = (ViewStub) container.findViewById(IdRes.vs_download_done_root_view);
            // After inflation the stub is replaced in the hierarchy by its layout, so later
            // lookups return null and inflation is not repeated.
            if (viewStub != null) {
                viewStub.inflate();
            }
            rootView = container.findViewById(IdRes.download_done_root_view);
            if (rootView != null) {
                layout = (InterceptTouchRelativeLayout) rootView.findViewById(IdRes.download_done_layout);
                if (layout != null) {
                    layout.setIsInterceptTouch(true);
                }
                nameText = rootView.findViewById(IdRes.download_name);
                typeIcon = rootView.findViewById(IdRes.download_type_icon);
                playButton = rootView.findViewById(IdRes.download_done_play_btn);
                if (playButton != null) {
                    playButton.setOnClickListener(this);
                }
            }
        }
        // Both views are needed below; if either is missing, show does nothing for either
        // argument.
        if (layout == null || rootView == null) {
            return;
        }
        if (show) {
            RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            // The bottom margin is set to the toolbar height dimension, so the panel's lower edge
            // sits that far above its parent's bottom.
            int margin = BrowserApp.instance.getResources().getDimensionPixelSize(DimenRes.homepage_toolbar_height);
            rllp.setMargins(0, 0, 0, margin);
            layout.setLayoutParams(rllp);
            // A null or empty name leaves fileType as it was, so the icon and button label can
            // come from an earlier call.
            if (!TextUtils.isEmpty(fileName))
                fileType = FileUtil.getFileType(fileName);
            nameText.setText(fileName);

            int playTextId;
            // Example: "apk" gives the apk icon with the install label, "video" and "audio" get
            // the play label, and any other value, or null, gets the generic icon with the check
            // label.
            if (fileType != null) {
                switch (fileType) {
                    case "video":
                        typeIcon.setImageResource(DrawableRes.ic_movie_white_24dp);
                        playTextId = StringRes.action_play;
                        break;
                    case "audio":
                        typeIcon.setImageResource(DrawableRes.ic_music_note_white_24dp);
                        playTextId = StringRes.action_play;
                        break;
                    case "apk":
                        typeIcon.setImageResource(DrawableRes.ic_apk_white_24dp);
                        playTextId = StringRes.dl_complete_view_btn_install;
                        break;
                    case "pic":
                        typeIcon.setImageResource(DrawableRes.ic_photo_white_24dp);
                        playTextId = StringRes.dl_complete_view_btn_check;
                        break;
                    case "doc":
                        typeIcon.setImageResource(DrawableRes.ic_document_white_24dp);
                        playTextId = StringRes.dl_complete_view_btn_check;
                        break;
                    default:
                        typeIcon.setImageResource(DrawableRes.ic_other_white_24dp);
                        playTextId = StringRes.dl_complete_view_btn_check;
                        break;
                }
            } else {
                typeIcon.setImageResource(DrawableRes.ic_other_white_24dp);
                playTextId = StringRes.dl_complete_view_btn_check;
            }
            playButton.setText(playTextId);
            rootView.setVisibility(View.VISIBLE);
            // Each show(true) calls removeMessages(0) and then sendEmptyMessageDelayed(0, 3000) on
            // handler, so handler must be set before the panel is first shown.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 3000);
        } else {
            // INVISIBLE hides the panel but keeps its space in the layout.
            rootView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == IdRes.download_done_play_btn) {
            // The panel is hidden before the file is opened, even when no request is found.
            show(false);
            DownloadManager2 client = DownloadManager2.getInstance();
            DownloadRequest2 req = client.getTask(downloadId);
            if (req == null && downloadInfo != null) {
                req = downloadInfo;
            }

            if (req != null) {
                DownloadTask2 task = req.getInfo();
                Context context = activity.getApplicationContext();
                DownloadOpener.open(context, false, task);
            }
            // Message 101 with false as its object goes to the activity's uiHandler on every tap
            // of the button, whether or not a file was opened.
            activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(101, false));
        }
    }

}
