package com.google.android.exoplayer2.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;

/** Kind 1: the OK button of an edit-text dialog passes the typed text to the callback. */
public final class k0_2 implements DialogInterface.OnClickListener {
    public final EditText editText;
    public final int kind;
    public final Function1 callback;

    public k0_2(EditText editText, int kind, Function1 callback) {
        this.editText = editText;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.invoke(editText.getText().toString());
    }
}
