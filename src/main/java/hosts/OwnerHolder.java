package hosts;

import android.content.DialogInterface;

/** A dialog's host: holder is the host that owns it, dismissable the dialog it shows (none when null). */
public final class OwnerHolder {
    public OwnerHolder holder;
    public DialogInterface dismissable;
}
