/*
 * Static helpers that build and show AlertDialogs and a PopupMenu for an Activity, wiring buttons
 * and cancel to this package's listener classes. Each dialog is passed to resizeDialog after it is
 * shown, so its width fits both a dimension limit and the screen. Showing happens inside try
 * blocks that swallow any Exception, so a failure leaves no dialog and tells the caller nothing.
 * Cancel uses CancelCallback with kinds 2 to 4, so it runs a Function0; buttons use
 * ActionClickListener, so they run their ActionHolder.
 */
package app.download.video;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.k0_2;

import java.util.ArrayList;
import java.util.Arrays;

import adapters.ActionListAdapter;
import app.bookmarks.ResultCallbackTask;
import functions.BaseAction;
import kotlin.jvm.functions.Function0;
import functions.ValueCallback;
import polaris.downloader.view.RecycleLinearLayoutManager;
import res.DimenRes;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import app.util2.AppUtils;

public abstract class DialogUtils {
    // Limits the dialog width to the max size and to the screen width minus padding.
    public static final void resizeDialog(Context context, AlertDialog alertDialog) {
        int width = context.getResources().getDimensionPixelSize(DimenRes.dialog_max_size);
        int padding = context.getResources().getDimensionPixelSize(DimenRes.dialog_padding);
        // Example: with dialog_padding 16px on a 360px screen the cap is 328px. A dialog_max_size
        // of 400px is cut to 328px, while 300px stays as it is.
        int screenWidth = AppUtils.getScreenWidth(context) - (padding * 2);
        if (width > screenWidth) {
            width = screenWidth;
        }
        Window window = alertDialog.getWindow();
        if (window != null) {
            // -2 is WRAP_CONTENT, so only the width is fixed and the height follows the content. A
            // dialog without a window keeps its default size.
            window.setLayout(width, -2);
        }
    }

    public static final void showListDialog(Activity activity, int titleRes, ActionHolder... itemsArray) {
        // Resolves the title string, then forwards a copy of the items array to the String
        // overload.
        showListDialog(activity, activity.getString(titleRes), Arrays.copyOf(itemsArray, itemsArray.length));
    }

    public static final void showListDialog(Activity activity, String title, ActionHolder... items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        layoutInflater.getClass();
        View inflate = layoutInflater.inflate(LayoutRes.list_dialog, (ViewGroup) null);
        TextView textView = inflate.findViewById(IdRes.dialog_title);
        RecyclerView recyclerView = inflate.findViewById(IdRes.dialog_list);

        ArrayList arrayList = new ArrayList();
        // Only items with enabled set are listed. If none are enabled, the dialog still shows,
        // with an empty list.
        for (ActionHolder item : items) {
            if (item.enabled) {
                arrayList.add(item);
            }
        }

        // The adapter's first listener is built from the activity. Once builder.show() succeeds,
        // it is replaced by one built from the shown dialog.
        ResultCallbackTask listener = new ResultCallbackTask(activity, 1);
        ActionListAdapter adapter = new ActionListAdapter(arrayList, listener);
        // A null or empty title leaves the layout's own title text in place.
        if (title != null && title.length() > 0) {
            textView.setText(title);
        }

        recyclerView.getContext();
        recyclerView.setLayoutManager(new RecycleLinearLayoutManager(1, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        builder.setView(inflate);
        try {
            AlertDialog dialog = builder.show();
            dialog.getClass();
            resizeDialog(activity, dialog);
            adapter.listener = new ResultCallbackTask(dialog, 2);
        } catch (Exception unused) {
        }
    }

    /**
     * str prefills the field when it is non-null. There is a positive button only, wired to the
     * field and the callback.
     */
    public static final void showEditTextDialog(Activity activity, int title, int hint, String str, int positiveLabel, ValueCallback callback) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        inflater.getClass();
        View view = inflater.inflate(LayoutRes.dialog_edit_text, (ViewGroup) null);
        EditText editText = view.findViewById(IdRes.dialog_edit_text);
        editText.setHint(hint);
        if (str != null) {
            editText.setText(str);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setView(view);
        builder.setPositiveButton(positiveLabel, new k0_2(editText, 1, callback));
        try {
            AlertDialog dialog = builder.show();
            dialog.getClass();
            resizeDialog(activity, dialog);
        } catch (Exception unused) {
        }
    }

    /**
     * positive.actionId labels the positive button, so a null positive throws inside the try and
     * no dialog appears. negative is optional and adds a second button only when it is given.
     */
    public static final void showViewDialog(Activity activity, int i, View view, ActionHolder positive, ActionHolder negative, Function0 onCancel) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(i);
            builder.setView(view);
            // Kind 2 falls in CancelCallback's range 0 to 4, so cancelling runs onCancel as a
            // Function0.
            builder.setOnCancelListener(new CancelCallback(onCancel, 2));
            builder.setPositiveButton(positive.actionId, new ActionClickListener(positive, 3));
            if (negative != null) {
                builder.setNegativeButton(negative.actionId, new ActionClickListener(negative, 4));
            }
            AlertDialog dialog = builder.show();
            dialog.getClass();
            resizeDialog(activity, dialog);
        } catch (Exception unused) {
        }
    }

    public static final void showCustomViewDialog(Activity activity, View view, Function0 onCancel) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(view);
            // Kind 4 is also within CancelCallback's 0 to 4 range, so cancelling runs onCancel.
            // This dialog has no title and no buttons.
            builder.setOnCancelListener(new CancelCallback(onCancel, 4));
            AlertDialog dialog = builder.show();
            dialog.getClass();
            resizeDialog(activity, dialog);
        } catch (Exception unused) {
        }
    }

    public static final void showPopupMenu(Context context, View view, int i, PopupMenu.OnMenuItemClickListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.getMenuInflater().inflate(i, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(listener);
        popupMenu.setOnDismissListener(null);
        // Only a WindowManager.BadTokenException from show is dropped, leaving no menu; any other
        // exception still propagates.
        try {
            popupMenu.show();
        } catch (WindowManager.BadTokenException unused) {
        }
    }

    /**
     * The listeners go straight to the builder here. The message is resolved outside the try, so a
     * bad resource id throws to the caller.
     */
    public static final void showMessageDialog(Activity activity, int i, int positiveLabel, int negativeLabel, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, DialogInterface.OnCancelListener onCancel) {
        String message = activity.getString(i);
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(message);
            builder.setOnCancelListener(onCancel);
            builder.setPositiveButton(positiveLabel, positiveListener);
            builder.setNegativeButton(negativeLabel, negativeListener);
            AlertDialog dialog = builder.show();
            dialog.getClass();
            resizeDialog(activity, dialog);
        } catch (Exception unused) {
        }
    }

    public static final void showTitledMessageDialog(Activity activity, int title, int message, Object[] objArr, ActionHolder positive, ActionHolder negative, Function0 onCancel) {
        // When objArr is non-null it supplies format arguments for the message resource. Both
        // positive and negative are required, since each actionId labels a button.
        String neutralString = objArr != null ? activity.getString(message, Arrays.copyOf(objArr, objArr.length)) : activity.getString(message);
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            builder.setMessage(neutralString);
            // Cancel uses kind 3, again with a Function0 target, and the buttons use kinds 5 and
            // 6.
            builder.setOnCancelListener(new CancelCallback(onCancel, 3));
            builder.setPositiveButton(positive.actionId, new ActionClickListener(positive, 5));
            builder.setNegativeButton(negative.actionId, new ActionClickListener(negative, 6));
            AlertDialog dialog = builder.show();
            dialog.getClass();
            resizeDialog(activity, dialog);
        } catch (Exception unused) {
        }
    }
}
