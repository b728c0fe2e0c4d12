package listeners;

import android.view.View;

import app.filelist.FileListAdapter;
import app.filelist.FileLongClickListener;

/** Kind 1: the row's "more" button opens the same per-file menu as a long press. */
public final class PositionClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final int position;
    public final int kind;

    public PositionClickListener(FileListAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        new FileLongClickListener(adapter, position).onLongClick(view);
    }
}
