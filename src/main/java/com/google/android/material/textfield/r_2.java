package com.google.android.material.textfield;

import android.view.View;
import android.widget.AdapterView;

import app.download.video.MultipleDownloadDialog;
import app.download.video.StreamListAdapter;

/** The app's row click under an R8 name; kind 1: the quality list of MultipleDownloadDialog checks only the tapped row. */
public final class r_2 implements AdapterView.OnItemClickListener {
    public final Object owner;
    public final int kind;

    public r_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StreamListAdapter adapter = ((MultipleDownloadDialog) owner).adapter;
        for (int i = 0; i < adapter.checked.size(); i++) {
            adapter.checked.set(i, i == position);
        }
        adapter.notifyDataSetChanged();
    }
}
