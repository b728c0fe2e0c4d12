/*
 * Backs the RecyclerView list of active downloads and keeps the shown rows, a lookup by id and the
 * selected ids in shared state. Full binds set the file name, type icon, progress, size and a
 * status line that depends on status and reason. Partial binds, triggered by a non-empty payload,
 * refresh only progress, size and the live speed text. In checkbox mode the rows show checkboxes
 * that feed toggleSelection, otherwise they show action and delete buttons. Entering select mode
 * registers the observer with DownloadManager2 and clears the data, and leaving it unregisters the
 * observer under the manager's lock.
 */
package polaris.downloader.download;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.internal.util.h_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import analytics.Analytics;
import whitelist.DownloadWhitelist;
import alert.AlertUtil;
import kotlin.jvm.internal.Intrinsics;
import polaris.downloader.BrowserApp;
import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.filesmanager.widget.EmptyLayout;
import kotlin.reflect.KProperty;
import polaris.downloader.support.ColorRes;
import polaris.downloader.support.DrawableRes;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.StringRes;
import settings.AppSettings;
import app.util.CompatHelper;
import app.download.video.DialogUtils;
import app.util2.AppUtils;
import app.util2.FileUtil;
import app.util2.RefCountedList;
import app.util2.ThreadManager;

public final class DownloadListAdapter extends RecyclerView.Adapter {
    public Context context;

    /**
     * The rows in display order, holding DownloadTask2 objects. removeItem replaces this list,
     * while clearAll clears it in place.
     */
    public List items;

    /**
     * Maps a task id to its DownloadTask2 and is read by getItemById.
     */
    public HashMap itemsById;
    /**
     * Boxed Long ids of the checked rows, each added at most once by toggleSelection.
     */
    public ArrayList selectedIds;

    public AdapterDownloadListener observer;
    public boolean showCheckBoxes;
    public DownloadListListener listener;
    public boolean isSelectMode;

    /**
     * Does nothing unless checkbox mode is on and the selection list exists. An id already present
     * is removed (only its first match), otherwise it is added. Either way, the new count is
     * passed to the listener, which is cast to DownloadingFragment.
     */
    public static void toggleSelection(DownloadListAdapter adapter, long id) {
        if (adapter.showCheckBoxes) {
            ArrayList selectedIds = adapter.selectedIds;
            if (selectedIds != null) {
                if (selectedIds.contains(id)) {
                    Iterator iterator = selectedIds.iterator();
                    while (iterator.hasNext()) {
                        if (((Long) iterator.next()).longValue() == id) {
                            iterator.remove();
                            break;
                        }
                    }
                } else {
                    selectedIds.add(Long.valueOf(id));
                }
                DownloadListListener listener = adapter.listener;
                if (listener != null) {
                    int size = selectedIds.size();
                    ((DownloadingFragment) listener).updateSelectionTitle(size);
                }
            }
        }
    }

    /**
     * Linear scan of items comparing task ids. Returns a boxed Boolean.
     */
    public static Boolean containsId(DownloadListAdapter adapter, long id) {
        for (DownloadTask2 task : (List<DownloadTask2>) adapter.items) {
            if (task.id == id) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Checks whether the task's folder or the default download folder can be used;
     * shows a hint when neither can.
     */
    public static boolean isStorageAvailable(DownloadTask2 task) {
        // Returns false without the storage hint when the task has no path.
        if (TextUtils.isEmpty(task.filePath)) {
            return false;
        }
        String parent = new File(task.filePath).getParent();
        try {
            if (CompatHelper.isDirectoryWritable(parent, null, true)) {
                return true;
            }
            // Falls back to the app's configured download folder when the task's own parent folder
            // cannot be written.
            if (CompatHelper.isDirectoryWritable(BrowserApp.attachedInstance.appSettings.getDownloadPath(), null, true)) {
                return true;
            }
        } catch (DownloadPathException e) {
            // A DownloadPathException from either check is printed, and the method then shows the
            // hint and returns false.
            e.printStackTrace();
        }
        AlertUtil.showStorageHint();
        return false;
    }

    /**
     * The cutoffs use 1000-based steps while the divisors are 1024-based. For example, 999 gives
     * "999 B/s" and 1500 gives 1500/1024=1.46, so "1 KB/s". 5000000 gives 5000000/1048576=4.77, so
     * "4.8 MB/s", and 2000000000 gives "1.86 GB/s". String.format uses the default locale, so the
     * decimal separator can vary.
     */
    public static String formatSpeed(long bytesPerSecond) {
        if (bytesPerSecond < 1000L) {
            return bytesPerSecond + " B/s";
        }
        if (bytesPerSecond < 1024000L) {
            return String.format("%.0f KB/s", Double.valueOf(bytesPerSecond / 1024.0));
        }
        double speed = bytesPerSecond;
        if (bytesPerSecond < 1048576000L) {
            return String.format("%.1f MB/s", Double.valueOf(speed / 1.048576E06));
        }
        return String.format("%.2f GB/s", Double.valueOf(speed / 1.073741824E09));
    }

    public final void removeItem(DownloadTask2 task) {
        // Builds a new list instead of changing the old one, so DiffUtil can compare the old and
        // new contents.
        ArrayList list = new ArrayList<>(this.items);
        list.remove(task);
        List oldItems = this.items;
        this.items = list;
        DiffUtil.calculateDiff(new DownloadDiffCallback(this, oldItems, 0)).dispatchUpdatesTo(this);
        notifyDataSetChanged();
        // When the last row is gone, the fragment's empty layout is set to state 1003 and the
        // selection is cleared.
        if (list.isEmpty()) {
            DownloadingFragment fragment = (DownloadingFragment) this.listener;
            EmptyLayout emptyLayout = fragment.emptyLayout;
            Intrinsics.checkNotNull(emptyLayout);
            emptyLayout.setEmptyStatus(1003);
            fragment.clearSelection();
        }
        notifyDataSetChanged();
    }

    public final DownloadTask2 getItemById(long id) {
        return (DownloadTask2) itemsById.get(id);
    }

    /**
     * Returns "current/total", with any negative value shown as the localized "unknown" string.
     * For example, current 0 and total -1 shows the formatted zero size, a slash and "unknown".
     */
    public final String formatSizeRatio(long totalBytes, long currentBytes) {
        Locale.getDefault();
        Context context = this.context;
        String current = currentBytes >= 0L ? Formatter.formatFileSize(context, currentBytes) : context.getResources().getString(StringRes.unknown);
        Context context1 = this.context;
        return current + "/" + (totalBytes >= 0L ? Formatter.formatFileSize(context1, totalBytes) : context1.getResources().getString(StringRes.unknown));
    }

    public final void bindItemView(final DownloadViewHolder holder, int holder_position) {
        // Clears the old listener before setChecked below, so a recycled holder does not fire
        // toggleSelection for the task it showed before.
        holder.checkBox.setOnCheckedChangeListener(null);
        final DownloadTask2 task = (DownloadTask2) items.get(holder_position);

        if (task != null) {
            File dests = new File(task.filePath);
            final String filename = dests.getName();
            holder.titleText.setText(filename);
            final String size_ratio_text = formatSizeRatio(task.totalSize, task.downloadedSize);
            holder.statusText.setText(size_ratio_text);
            String filePath = task.filePath;
            String mime = task.mimeType;
            String category = FileUtil.getFileType(filePath);

            // The category comes from the file path first, and the MIME type is used only when the
            // path gives an empty result or "other".
            if (TextUtils.isEmpty(category) || category.equals("other")) {
                category = FileUtil.getTypeFromMime(mime);
            }

            int iconRes;
            if (TextUtils.isEmpty(category)) {
                holder.pauseButton.setImageResource(DrawableRes.ic_other_white_24dp);
            }

            // "zip" and any unknown category share the generic icon. The chosen icon goes on
            // pauseButton, which is bound to the row's icon view.
            switch (category) {
                case "apk":
                    iconRes = DrawableRes.ic_apk_white_24dp;
                    break;
                case "audio":
                    iconRes = DrawableRes.ic_music_note_white_24dp;
                    break;
                case "video":
                    iconRes = DrawableRes.ic_movie_white_24dp;
                    break;
                case "pic":
                    iconRes = DrawableRes.ic_photo_white_24dp;
                    break;
                case "doc":
                    iconRes = DrawableRes.ic_document_white_24dp;
                    break;
                case "zip":
                    iconRes = DrawableRes.ic_other_white_24dp;
                    break;
                default:
                    iconRes = DrawableRes.ic_other_white_24dp;
                    break;
            }

            holder.pauseButton.setImageResource(iconRes);
            // The bar's primary value is secondary minus progress, and its secondary value is the
            // raw secondary. For example, secondary 60 and progress 20 give a primary of 40 and a
            // secondary of 60.
            int secondaryProgress = (int) task.getSecondaryProgress();
            int progress = (int) task.getProgress();
            holder.progressBar.setProgress(secondaryProgress - progress);
            holder.progressBar.setSecondaryProgress(secondaryProgress);
            TextView statusView = holder.sizeText;

            // Statuses not listed here leave the status view's text and colour unchanged from the
            // last bind. Status 2 sets only the colour and icon, because its speed text comes from
            // the payload bind. An analytics event is logged on every bind of statuses 1, 16 and
            // 4.
            switch (task.status) {
                case -1:
                    statusView.setText(StringRes.download_speed);
                    statusView.setTextColor(BrowserApp.instance.getResources().getColor(ColorRes.downloading_default_color));
                    holder.thumbnail.setImageResource(DrawableRes.ic_pause_black_24dp);
                    break;
                case 1:
                    statusView.setText(StringRes.download_status_pending);
                    statusView.setTextColor(BrowserApp.instance.getResources().getColor(ColorRes.downloading_default_color));
                    holder.thumbnail.setImageResource(DrawableRes.ic_pause_black_24dp);
                    Analytics.getInstance().logEvent((Bundle) null, "downloading_pending");
                    break;
                case 16:
                    statusView.setTextColor(BrowserApp.instance.getResources().getColor(ColorRes.download_fab_color));
                    statusView.setText(StringRes.download_status_failed);
                    holder.thumbnail.setImageResource(DrawableRes.ic_refresh_blue_24dp);
                    Analytics analytics = Analytics.getInstance();
                    String reason = String.valueOf(task.reason);
                    Bundle bundle = new Bundle();
                    bundle.putString("reason", reason);
                    analytics.logEvent(bundle, "downloading_fail");
                    break;
                case 4:
                    int pauseReason = task.reason;
                    // Reasons 11, 12 and 13 are shown as waiting for connectivity with a retry
                    // icon. Any other pause reason shows the normal paused text.
                    if (pauseReason != 12 && pauseReason != 11 && pauseReason != 13) {
                        statusView.setTextColor(BrowserApp.instance.getResources().getColor(ColorRes.download_pause_color));
                        statusView.setText(StringRes.download_detail_pause);
                        holder.thumbnail.setImageResource(DrawableRes.ic_file_download_blue_24dp);
                        Analytics.getInstance().logEvent((Bundle) null, "downloading_paused");
                    } else {
                        statusView.setTextColor(BrowserApp.instance.getResources().getColor(ColorRes.download_fab_color));
                        statusView.setText(StringRes.download_detail_stop_no_connectivity);
                        holder.thumbnail.setImageResource(DrawableRes.ic_refresh_blue_24dp);
                        Analytics.getInstance().logEvent((Bundle) null, "downloading_waitingfornetwork");
                    }
                    break;
                case 2:
                    statusView.setTextColor(BrowserApp.instance.getResources().getColor(ColorRes.downloading_default_color));
                    holder.thumbnail.setImageResource(DrawableRes.ic_pause_black_24dp);
                    break;
            }

            // Checkbox mode hides the delete and action buttons. Normal mode hides the checkbox
            // and wires those buttons instead.
            if (showCheckBoxes) {
                holder.deleteButton.setVisibility(View.GONE);
                holder.deleteButton.setOnClickListener(null);
                holder.thumbnail.setVisibility(View.GONE);
                holder.thumbnail.setOnClickListener(null);
                holder.checkBox.setVisibility(View.VISIBLE);
                CheckBox checkBox = holder.checkBox;
                boolean checked = selectedIds.contains(task.id);
                checkBox.setChecked(checked);
                holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, task, 0));
            } else {
                holder.checkBox.setVisibility(View.GONE);
                holder.checkBox.setOnCheckedChangeListener(null);
                holder.thumbnail.setVisibility(View.VISIBLE);
                holder.thumbnail.setOnClickListener(new DownloadItemClickListener(this, task, holder_position, holder));
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setOnClickListener(new DownloadItemClickListener2(this, task, 0));
            }

            // Row click and long click are attached in both modes.
            holder.itemView.setOnClickListener(new DownloadItemClickListener2(this, task, 1));
            holder.itemView.setOnLongClickListener(new DownloadItemLongClickListener(this, task));
        }
    }

    /**
     * Empties the selection, the rows and the id index. The controller is then told, through
     * DownloadTaskRunnable code 1 posted on thread 3, so the controller's work runs off the
     * caller's thread.
     */
    public final void clearAll() {
        selectedIds.clear();
        items.clear();
        itemsById.clear();
        DownloadManagerImpl taskController1 = DownloadManager2.getInstance().taskController;
        taskController1.getClass();
        ThreadManager.post(3, new DownloadTaskRunnable(taskController1, 1));
    }

    public final void resumeDownload(final DownloadTask2 task) {
        final Context c = this.context;
        boolean v = AppUtils.isWifiConnected(c);

        // Off Wi‑Fi, sites not in the whitelist's allowedSites get a mobile-data confirmation
        // dialog instead, and the method returns there. Whitelisted sites and Wi‑Fi go straight to
        // the download dialog.
        if (!v) {
            DownloadWhitelist whitelist = DownloadWhitelist.getInstance();
            String host = task.website;
            if (!whitelist.allowedSites.contains(host)) {
                Activity activity = (Activity) c;
                // The dialog is skipped when the activity is finishing.
                if (activity != null && !activity.isFinishing()) {
                    DialogUtils.showMessageDialog(activity, StringRes.s_download_hint_mobile, StringRes.action_continue, StringRes.action_pause, new DownloadActionListener(task, 3), new h_2(4), new DialogCancelListener(3));
                }

                return;
            }
        }

        AlertUtil.showDownloadDialog(task, (Activity) c);
    }

    public final void toggleDownload(final DownloadTask2 mTask) {
        // An active task is removed. An inactive one gets a dialog offering to redownload or
        // cancel.
        if (DownloadManager2.getInstance().isTaskActive(mTask.id)) {
            DownloadManager2.getInstance().removeTask(mTask.id);
        } else {
            Context context = this.context;
            if (context != null && !((Activity) context).isFinishing()) {
                DialogUtils.showMessageDialog((Activity) context, StringRes.download_dialog_url_cant_continue, StringRes.action_redownload, StringRes.action_cancel, new DownloadActionListener(mTask, 7), new RetryClickListener(this, mTask, 0), new DialogCancelListener(11));
            }
        }
    }

    public final void setSelectMode(boolean isSelectMode) {
        // Returns early when the mode is unchanged, so the observer is never registered twice or
        // removed when not registered.
        if (this.isSelectMode == isSelectMode) {
            return;
        }
        this.isSelectMode = isSelectMode;
        if (isSelectMode) {
            DownloadManager2.getInstance().addListener(this.observer);
            // clearAll runs after the observer is registered.
            clearAll();
        } else {
            DownloadManager2 manager = DownloadManager2.getInstance();
            AdapterDownloadListener observer = this.observer;
            if (observer != null) {
                synchronized (manager.lock) {
                    RefCountedList listeners = manager.callbacks;
                    int indexOf = listeners.entries.indexOf(observer);
                    if (indexOf != -1) {
                        // While the list is being iterated, entries are only cleared and compacted later
                        if (listeners.refCount == 0) {
                            listeners.entries.remove(indexOf);
                        } else {
                            listeners.dirty = true;
                            listeners.entries.set(indexOf, null);
                        }
                    }
                }
            } else {
                manager.getClass();
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItemView((DownloadViewHolder) viewHolder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.downloading_list_item, parent, false);
        DownloadViewHolder holder = new DownloadViewHolder(view);
        holder.titleText = (TextView) view.findViewById(IdRes.name);
        holder.statusText = (TextView) view.findViewById(IdRes.size);
        // sizeText is bound to the status view and statusText to the size view. bindItemView
        // writes the size ratio into statusText and the status or speed into sizeText.
        holder.sizeText = (TextView) view.findViewById(IdRes.status);
        holder.progressBar = (ProgressBar) view.findViewById(IdRes.progress);
        holder.thumbnail = (ImageView) view.findViewById(IdRes.status_icon);
        holder.pauseButton = (ImageView) view.findViewById(IdRes.icon);
        holder.deleteButton = (ImageView) view.findViewById(IdRes.more);
        holder.checkBox = (CheckBox) view.findViewById(IdRes.check_box);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        DownloadViewHolder holder = (DownloadViewHolder) viewHolder;
        // An empty payload list means a full rebind. Otherwise only progress, size and the speed
        // text are refreshed.
        if (payloads.isEmpty()) {
            bindItemView(holder, position);
        } else {
            DownloadTask2 task = (DownloadTask2) items.get(position);
            if (task != null) {
                float secondaryProgress = task.getSecondaryProgress();
                float progress = task.getProgress();
                holder.progressBar.setProgress((int) (secondaryProgress - progress));
                holder.progressBar.setSecondaryProgress((int) secondaryProgress);
                String sizeRatio = formatSizeRatio(task.totalSize, task.downloadedSize);
                holder.statusText.setText(sizeRatio);
                if (task.status == 2) {
                    // For status 2, the latest payload is a Pair of Longs holding the boosted
                    // speed and the total speed.
                    Pair pair = (Pair) kotlin.collections.CollectionsKt.lastOrNull(payloads);
                    int color = BrowserApp.instance.getResources().getColor(ColorRes.downloading_default_color);
                    TextView speedText = holder.sizeText;
                    speedText.setTextColor(color);
                    long boostSpeed = (Long) pair.first;
                    long totalSpeed = (Long) pair.second;
                    DownloadManager2.getInstance();
                    AppSettings settings = BrowserApp.attachedInstance.appSettings;
                    KProperty property = AppSettings.properties[50];
                    CharSequence text;
                    // The showBoostSpeed setting is read through its delegated property at index
                    // 50 of AppSettings.properties. When it is off, only the total speed is shown.
                    if (!(Boolean) settings.showBoostSpeed.getValue(settings, property)) {
                        text = formatSpeed(totalSpeed);
                    } else {
                        // Normal speed is the total minus the boost, clamped at 0.
                        long normalSpeed = totalSpeed - boostSpeed;
                        if (normalSpeed < 0L) {
                            normalSpeed = 0L;
                        }
                        // Moves a small random share from the boosted speed so the normal speed is not shown as zero
                        if (normalSpeed == 0L && boostSpeed > 1L) {
                            Random random = new Random();
                            // The share is at most a third of the boost, at least 1 and capped at
                            // 9. For example, a boost of 30 gives a bound of 10, capped to 9, so
                            // the normal speed is 1 to 9 and the boost drops to 21 to 29. A boost
                            // of 2 gives a bound of 1, so normal 1 and boost 1.
                            int bound = (int) (boostSpeed / 3L);
                            if (bound <= 0) {
                                bound = 1;
                            }
                            normalSpeed = random.nextInt(bound > 9 ? 9 : bound) + 1;
                            boostSpeed -= normalSpeed;
                        }
                        Object[] args = {formatSpeed(normalSpeed), formatSpeed(boostSpeed)};
                        text = Html.fromHtml(context.getString(StringRes.boost_speed_fmt, args));
                    }
                    speedText.setText(text);
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
