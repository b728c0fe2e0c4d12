package com.google.android.gms.ads.internal.util;

import android.content.DialogInterface;

/** Dialog button that only closes the dialog (kinds 4 and 11: "not now" on the mobile-data prompt). */
public final class h_2 implements DialogInterface.OnClickListener {
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
