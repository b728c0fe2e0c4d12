/*
 * Binds a list of FileItem records into RecyclerView rows whose layout and content depend on
 * fileType: pictures use a grid cell with a thumbnail, and other types use a list row with a name,
 * date or time, size and an icon. Selection state lives in selectionMode and selectedPaths.
 * Binding reads both to show checkboxes, while toggleSelection changes the list and reports the
 * count back to the host activity. Each bind attaches fresh click, long-click and checkbox
 * listeners that hold the adapter and the item or position.
 */
package app.filelist;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.FileUtil;

import files.FileItem;

import listeners.PositionClickListener;

import com.bumptech.glide.Glide;

import polaris.downloader.download.CheckChangeListener;
import polaris.downloader.download.DownloadItemClickListener;
import polaris.downloader.filesmanager.sub.FilesListActivity;

import polaris.downloader.support.DrawableRes;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.StringRes;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class FileListAdapter extends RecyclerView.Adapter {

    /**
     * Rows in display order; a null entry is left unbound.
     */
    public List items;
    public Activity activity;
    /**
     * Cast to FilesListActivity by toggleSelection and RenameHandler, so it must be that type when
     * they run.
     */
    public FileListHost listener;
    /**
     * dateFormat is used for items older than the start of today, timeFormat for today's items.
     */
    public DateFormat dateFormat,timeFormat;

    /**
     * Must be non-null. The bind switch recognises "apk", "doc", "pic", "audio", "other" and
     * "video", and any other value gets the generic file icon.
     */
    public String fileType;
    /**
     * When true, selectedPaths must be non-null, since binding reads it without a check.
     */
    public boolean selectionMode;
    public boolean mixedMode;
    /**
     * Paths of checked items; a path is never added twice because toggleSelection removes one that
     * is already present.
     */
    public ArrayList selectedPaths;

    /**
     * Flips path into or out of selectedPaths and reports the new size to the host's title. It
     * does nothing outside selection mode or without a list. With [a, b], toggling a leaves [b]
     * and reports 1.
     */
    public static void toggleSelection(FileListAdapter fileListAdapter, String path) {
        ArrayList arrayList = fileListAdapter.selectedPaths;
        if (fileListAdapter.selectionMode && arrayList != null) {
            if (arrayList.contains(path)) {
                // Removes only the first entry equal to path, compared with TextUtils.equals.
                Iterator it = arrayList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (TextUtils.equals((String) it.next(), path)) {
                        it.remove();
                        break;
                    }
                }



            } else {
                arrayList.add(path);
            }

            ((FilesListActivity) fileListAdapter.listener).updateSelectionTitle(arrayList.size());
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FileViewHolder holder = (FileViewHolder) viewHolder;
        // Cleared before setChecked below, so rebinding a recycled holder does not fire the
        // listener of the item it showed before.
        holder.checkBox.setOnCheckedChangeListener(null);
        FileItem fileItem = (FileItem) items.get(i);

        if (fileItem != null) {

            String type = fileType;
            // Grid cells for pictures skip the name, time, size and thumbnail visibility setup.
            boolean equals = type.equals("pic");
            Context context = activity;
            ImageView thumbnail = holder.thumbnailView;
            if (!equals) {
                holder.nameView.setText(fileItem.name);

                Date date = new Date(fileItem.time);
                // Start of today: older items show a date, today's items a time.
                Calendar instance = Calendar.getInstance();
                // Calendar fields 11 to 14 are hour of day, minute, second and millisecond, so
                // this yields midnight of the current day.
                instance.set(11, 0);
                instance.set(12, 0);
                instance.set(13, 0);
                instance.set(14, 0);

                String format = (date.before(instance.getTime()) ? dateFormat : timeFormat).format(date);
                holder.timeView.setText(format);
                String formatFileSize;
                long size = fileItem.size;
                // A negative size is shown as the "unknown" string instead of a formatted byte
                // count.
                if (size >= 0) {
                    formatFileSize = Formatter.formatFileSize(context, size);
                } else {
                    formatFileSize = context.getResources().getString(StringRes.unknown);
                }
                holder.sizeView.setText(formatFileSize);

                // Video rows show the thumbnail and the period view in place of the icon, and each
                // bind of such a row starts a new thread holding the adapter, item and holder.
                if (type.equals("video")) {
                    thumbnail.setVisibility(View.VISIBLE);
                    holder.iconContainer.setVisibility(View.GONE);
                    holder.periodView.setVisibility(View.VISIBLE);
                    new Thread(new androidx.fragment.app.c_2(this, fileItem, holder, 29)).start();
                } else {
                    thumbnail.setVisibility(View.GONE);
                    holder.iconContainer.setVisibility(View.VISIBLE);
                }
            }
            ImageView icon = holder.iconView;
            // Maps fileType to a case number; an unmatched type stays -1 and reaches the default
            // icon.
            int order = -1;
            switch (type) {
                case "apk":
                    order = 0;
                    break;
                case "doc":
                    order = 1;
                    break;
                case "pic":
                    order = 2;
                    break;
                case "audio":
                    order = 3;
                    break;
                case "other":
                    order = 4;
                    break;
                case "video":
                    order = 5;
                    break;
            }
            switch (order) {
                case 0:
                    // Falls back to the generic APK drawable when FileUtil.getApkIcon returns
                    // null.
                    Drawable apkIcon = FileUtil.getApkIcon(context, fileItem.path);
                    if (apkIcon != null) {
                        icon.setImageDrawable(apkIcon);
                        break;
                    } else {
                        icon.setImageResource(DrawableRes.ic_apk_white_24dp);
                        break;
                    }
                case 1:
                    icon.setImageResource(DrawableRes.ic_document_white_24dp);
                    break;
                case 2:
                case 5:
                    // Pictures and videos load the file at the item path into the thumbnail view
                    // with Glide.
                    Glide.with(thumbnail).load(fileItem.path).into(thumbnail);
                    break;
                case 3:
                    icon.setImageResource(DrawableRes.ic_music_note_white_24dp);
                    break;
                case 4:
                    // The "other" type picks an icon by extension; any extension but apk, audio or
                    // doc falls through to the generic file icon.
                    String extension = fileItem.extension;
                    if ("apk".equals(extension)) {
                        Drawable apkIcon2 = FileUtil.getApkIcon(context, fileItem.path);
                        if (apkIcon2 != null) {
                            icon.setImageDrawable(apkIcon2);
                            break;
                        } else {
                            icon.setImageResource(DrawableRes.ic_apk_white_24dp);
                            break;
                        }
                    } else if ("audio".equals(extension)) {
                        icon.setImageResource(DrawableRes.ic_music_note_white_24dp);
                        break;
                    } else if ("doc".equals(extension)) {
                        icon.setImageResource(DrawableRes.ic_document_white_24dp);
                        break;
                    }
                default:
                    icon.setImageResource(DrawableRes.ic_insert_drive_file_black_24dp);
                    break;
            }

            boolean selection = selectionMode;
            ImageView more = holder.moreButton;
            CheckBox checkBox = holder.checkBox;
            // In selection mode the checkbox replaces the more button, except on picture cells,
            // where the more button is left as it is.
            if (selection) {
                if (!type.equals("pic")) {
                    more.setVisibility(View.GONE);
                    more.setOnClickListener(null);
                }
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setChecked(selectedPaths.contains(fileItem.path));
                // Attached after setChecked so the programmatic check does not count as a user
                // toggle.
                checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, fileItem, 1));
            } else {
                checkBox.setVisibility(View.GONE);
                checkBox.setOnCheckedChangeListener(null);
                if (!type.equals("pic")) {
                    more.setVisibility(View.VISIBLE);
                    // The more button gets the row position as of this bind, not a live index.
                    more.setOnClickListener(new PositionClickListener(this, i, 1));
                }
            }
            holder.itemView.setOnClickListener(new DownloadItemClickListener(this, fileItem, holder, i));


            // Long clicks open the file menu only outside selection mode.
            holder.itemView.setOnLongClickListener(new FileLongClickListener(this, i));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int file_grid_item;
        // The "pic" type inflates a grid cell, and every other type a list row.
        if (TextUtils.equals(fileType, "pic")) {
            file_grid_item = LayoutRes.file_grid_item;
        } else {
            file_grid_item = LayoutRes.file_list_item;
        }
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(file_grid_item, viewGroup, false);



        // Child views are looked up once here and reused on every later bind of this holder.
        FileViewHolder viewHolder = new FileViewHolder(inflate);
        viewHolder.nameView = (TextView) inflate.findViewById(IdRes.file_name);
        viewHolder.sizeView = (TextView) inflate.findViewById(IdRes.file_size);
        viewHolder.timeView = (TextView) inflate.findViewById(IdRes.file_time);
        viewHolder.thumbnailView = (ImageView) inflate.findViewById(IdRes.video_thumbnail);
        viewHolder.iconContainer = inflate.findViewById(IdRes.file_icon_container);
        viewHolder.iconView = (ImageView) inflate.findViewById(IdRes.file_icon);
        viewHolder.moreButton = (ImageView) inflate.findViewById(IdRes.more);
        viewHolder.checkBox = (CheckBox) inflate.findViewById(IdRes.check_box);
        viewHolder.periodView = (FrameLayout) inflate.findViewById(IdRes.period);
        viewHolder.durationView = (TextView) inflate.findViewById(IdRes.time);
        return viewHolder;
    }
}
