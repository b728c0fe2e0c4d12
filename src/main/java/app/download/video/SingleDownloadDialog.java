/*
 * A bottom-sheet dialog that shows one file before it is downloaded: its cleaned name, size, a
 * type icon, and controls to rename it, download or cancel. setFileInfo fills the views and, when
 * the size is unknown, fetches it in the background; setRenameMode switches the title field
 * between editing (name without extension) and display (name with extension). Every button reports
 * to onClick, which either changes rename mode, or hands fileSize and fileName to
 * onDownloadSelectListener and dismisses.
 */
package app.download.video;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.regex.Pattern;

import app.misc.DelegatingHandler;
import app.network.cache.AppGraph;
import app.util2.FileUtil;
import android.widget.Toast;
import polaris.downloader.BrowserApp;
import polaris.downloader.extractor.ExtractorUtils;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.DrawableRes;
import polaris.downloader.support.StringRes;
import polaris.downloader.support.StyleRes;
import injection.Injector;

public final class SingleDownloadDialog
extends BottomSheetDialog
implements View.OnClickListener,
DialogInterface.OnDismissListener {
    /**
     * Used for the input method service and for size formatting.
     */
    public final Context context;
    public final TextView sizeText;
    public final TextView renameButton;
    public final ImageView renameIcon;
    public final TextView renameOkButton;
    public final TextView renameCancelButton;
    public final EditText titleEdit;
    public final ImageView fileIcon;
    public final ImageView thumbImage;
    public final View fileIconContainer;
    public final View thumbContainer;
    public final TextView videoTime;
    /**
     * Called from onClick when the download button is pressed; when null, the dialog just closes.
     */
    public DownloadCallback onDownloadSelectListener;
    public String url;
    /**
     * Zero or negative means unknown and triggers a header fetch in setFileInfo.
     */
    public long fileSize;
    /**
     * Holds the cleaned name from setFileInfo, replaced by the edited title after a confirmed
     * rename.
     */
    public String fileName;
    /**
     * Includes the leading dot, for example .mp4, and keeps its earlier value when a later name
     * has no dot.
     */
    public String extension;
    public final io.reactivex.Scheduler ioScheduler;
    public final io.reactivex.Scheduler mainScheduler;

    public SingleDownloadDialog(Context context) {
        super(context, StyleRes.BottomSheetEdit);
        this.context = context;
        AppGraph appGraph = Injector.getGraph();
        // Background work runs on the executor scheduler and results come back on the foreground
        // scheduler.
        this.ioScheduler = (io.reactivex.Scheduler)appGraph.executorProvider.get();
        this.mainScheduler = (io.reactivex.Scheduler)appGraph.foregroundSchedulerProvider.get();
        this.setContentView(LayoutRes.dialog_single_download);
        this.sizeText = (TextView)this.findViewById(IdRes.length);
        this.renameButton = (TextView)this.findViewById(IdRes.rename_button);
        this.renameIcon = (ImageView)this.findViewById(IdRes.rename_icon);
        this.renameCancelButton = (TextView)this.findViewById(IdRes.rename_cancel_button);
        this.renameOkButton = (TextView)this.findViewById(IdRes.rename_ok_button);
        this.thumbImage = (ImageView)this.findViewById(IdRes.thumb_image);
        this.thumbContainer = this.findViewById(IdRes.thumb_container);
        this.fileIcon = (ImageView)this.findViewById(IdRes.file_icon);
        this.fileIconContainer = this.findViewById(IdRes.file_icon_container);
        this.videoTime = (TextView)this.findViewById(IdRes.video_time);
        this.titleEdit = (EditText)this.findViewById(IdRes.video_title);
        // All five buttons share this dialog as their listener; onClick tells them apart by view
        // id.
        this.findViewById(IdRes.download_button).setOnClickListener((View.OnClickListener)this);
        this.findViewById(IdRes.cancel_button).setOnClickListener((View.OnClickListener)this);
        this.findViewById(IdRes.rename_button).setOnClickListener((View.OnClickListener)this);
        this.findViewById(IdRes.rename_ok_button).setOnClickListener((View.OnClickListener)this);
        this.findViewById(IdRes.rename_cancel_button).setOnClickListener((View.OnClickListener)this);
        this.setCanceledOnTouchOutside(true);
        this.setOnDismissListener((DialogInterface.OnDismissListener)this);
    }

    public final void setRenameMode(Boolean renameMode) {
        // The argument is unboxed, so a null Boolean throws.
        if (renameMode) {
            this.titleEdit.setEnabled(true);
            EditText editText = this.titleEdit;
            editText.setSelection(editText.getText().length());
            String string = this.fileName;
            if (string != null) {
                // Strips the extension only when a dot follows at least one character: clip.mp4
                // becomes clip, while .mp4 or a name with no dot leaves the field as it was.
                int n = string.lastIndexOf(".");
                if (n > 0) {
                    this.titleEdit.setText((CharSequence)this.fileName.substring(0, n));
                }
            }
            // The size text is made invisible rather than gone, so it keeps its space while the
            // rename buttons are shown.
            this.sizeText.setVisibility(4);
            this.renameButton.setVisibility(8);
            this.renameIcon.setVisibility(8);
            this.renameOkButton.setVisibility(0);
            this.renameCancelButton.setVisibility(0);
            this.titleEdit.setFocusable(true);
            this.titleEdit.setFocusableInTouchMode(true);
            this.titleEdit.requestFocus();
            ((InputMethodManager)this.context.getSystemService("input_method")).toggleSoftInput(0, 2);
        } else {
            this.titleEdit.setEnabled(false);
            // Re-appends the saved extension to whatever the field holds: clip with .mp4 gives
            // clip.mp4.
            if (this.titleEdit.getText() != null && this.extension != null) {
                EditText editText = this.titleEdit;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append((Object)this.titleEdit.getText().toString());
                stringBuilder.append(this.extension);
                editText.setText((CharSequence)stringBuilder.toString());
            }
            this.sizeText.setVisibility(0);
            this.renameButton.setVisibility(0);
            this.renameIcon.setVisibility(0);
            this.renameOkButton.setVisibility(8);
            this.renameCancelButton.setVisibility(8);
        }
    }

    public final void setFileInfo(String name, String url, long size) {
        int fileIcons;
        this.url = url;
        this.fileSize = size;
        if (name != null) {
            // The extension runs from the last dot to the end: video.final.mp4 yields .mp4.
            int dot = name.lastIndexOf(".");
            if (dot >= 0) {
                this.extension = name.substring(dot, name.length());
            }
        }
        TextUtils.isEmpty(this.extension);
        // Tab, slash, backslash, colon, star, question mark, quote, angle brackets and pipe become
        // underscores, before and after HTML entities are decoded. For example, "a:b&amp;c"
        // becomes "a_b&c" and "a&#47;b" becomes "a_b".
        Pattern unsafe = Pattern.compile("[\t\\\\/:\\*\\?\\\"<>\\|]");
        String cleanName = this.fileName = unsafe.matcher(Html.fromHtml(unsafe.matcher(name).replaceAll("_")).toString())
                .replaceAll("_");
        this.titleEdit.setText((CharSequence)cleanName);
        this.videoTime.setVisibility(8);
        // no thumbnail address is given, so the file type icon is shown
        if (TextUtils.isEmpty((CharSequence)null)) {
            this.thumbContainer.setVisibility(8);
            this.fileIconContainer.setVisibility(0);
            // The type comes first from the MIME type guessed from the address's extension; only
            // when that gives other does the file name's extension decide.
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
            String type = FileUtil.getTypeFromMime(MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension));
            if ("other".equals(type) && !TextUtils.isEmpty((CharSequence)this.extension)) {
                type = FileUtil.getFileType("." + this.extension);
            }
            // Any type not listed falls to the generic icon; audio is the last case, so it needs
            // no break.
            switch (type) {
                default: {
                    fileIcons = DrawableRes.ic_other_white_24dp;
                    break;
                }
                case "video": {
                    fileIcons = DrawableRes.ic_movie_white_24dp;
                    break;
                }
                case "pic": {
                    fileIcons = DrawableRes.ic_photo_white_24dp;
                    break;
                }
                case "apk": {
                    fileIcons = DrawableRes.ic_apk_white_24dp;
                    break;
                }
                case "doc": {
                    fileIcons = DrawableRes.ic_document_white_24dp;
                    break;
                }
                case "audio": {
                    fileIcons = DrawableRes.ic_music_note_white_24dp;
                }
            }
            this.fileIcon.setImageResource(fileIcons);
        } else {
            this.fileIconContainer.setVisibility(8);
            this.thumbContainer.setVisibility(0);
            com.bumptech.glide.Glide.with(BrowserApp.appContext).load((String) null).into(this.thumbImage);
        }
        long knownSize = this.fileSize;
        // An unknown size leaves the size text untouched for now and asks for the content header
        // in the background; the DelegatingHandler receives the result on the main scheduler.
        if (knownSize <= 0L) {
            ExtractorUtils.fetchContentHeader(this.url).subscribeOn(this.ioScheduler).observeOn(this.mainScheduler)
                    .subscribe(new DelegatingHandler(this, 19), handlers.DefaultHandlers.errorHandler, handlers.DefaultHandlers.failureHandler);
        } else {
            // Formatter turns the byte count into readable text such as a kilobyte or megabyte
            // figure.
            this.sizeText.setText((CharSequence)Formatter.formatFileSize(this.context, knownSize));
        }
    }

    @Override
    public final void onClick(View view) {
        // Cancel skips everything and only dismisses; any id not handled below returns without
        // dismissing.
        if (view.getId() != IdRes.cancel_button) {
            if (view.getId() != IdRes.download_button) {
                Boolean renameMode;
                if (view.getId() == IdRes.rename_button) {
                    renameMode = Boolean.TRUE;
                } else {
                    if (view.getId() != IdRes.rename_cancel_button) {
                        if (view.getId() == IdRes.rename_ok_button) {
                            // An empty name shows a short toast and leaves the dialog in rename
                            // mode.
                            if (this.titleEdit.getText().toString().isEmpty()) {
                                Context context = this.titleEdit.getContext();
                                int stringRes = StringRes.name_empty_prompt;
                                try {
                                    Toast.makeText(context, stringRes, 0).show();
                                } catch (Exception e) {
                                    // a toast that cannot be shown is ignored
                                }
                                return;
                            }
                            // Leaving rename mode first appends the extension, so fileName then
                            // takes the full name: typing holiday with extension .mp4 stores
                            // holiday.mp4.
                            this.setRenameMode(Boolean.FALSE);
                            this.fileName = this.titleEdit.getText().toString();
                        }
                        return;
                    }
                    // Cancelling a rename puts back the stored name without its extension, and
                    // leaving rename mode then re-appends the extension; clip.mp4 shows as clip,
                    // then clip.mp4 again.
                    String string = this.fileName;
                    if (string != null) {
                        int n = string.lastIndexOf(".");
                        if (n > 0) {
                            this.titleEdit.setText((CharSequence)this.fileName.substring(0, n));
                        } else {
                            this.titleEdit.setText((CharSequence)this.fileName);
                        }
                    }
                    renameMode = Boolean.FALSE;
                }
                this.setRenameMode(renameMode);
                return;
            }
            DownloadCallback callback = this.onDownloadSelectListener;
            if (callback != null) {
                // The listener gets the current fileName, which reflects a rename only if it was
                // confirmed with the OK button.
                callback.onDownload(this.fileSize, this.fileName);
            }
            // Any open rename is closed before dismissing, appending the extension to the title
            // field.
            this.setRenameMode(Boolean.FALSE);
        }
        this.dismiss();
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
