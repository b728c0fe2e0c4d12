/*
 * Compares a snapshot list against the current items of a RecyclerView adapter for DiffUtil, with
 * type choosing which adapter class owner is cast to and which equality rule applies. The old side
 * always comes from oldItems, while the new side is read live from owner.items on each call, so
 * the adapter must already hold the new list and must not change it while the diff runs. Types 1,
 * 3 and the default compare by reference, types 2 and 4 use null-safe equals, type 0 matches by
 * task id and compares contents by reference, and type 5 checks fields before equals.
 */
package polaris.downloader.download;

import java.util.List;

import app.bookmarks2.BookmarkAdapter;
import bookmarks.BookmarkItem;
import bookmarks.BookmarkSearchAdapter;
import app.bookmarks2.HistoryAdapter;
import app.filelist.FileListAdapter;

public final class DownloadDiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {

    public final int type;
    /**
     * The new side of the diff. It must be the adapter class that type selects, or the casts throw
     * ClassCastException.
     */
    public final androidx.recyclerview.widget.RecyclerView.Adapter owner;
    /**
     * If this is the same list object as owner.items, both sides read the same data and no change
     * is reported.
     */
    public final List oldItems;

    public DownloadDiffCallback(androidx.recyclerview.widget.RecyclerView.Adapter owner, List oldItems, int type) {
        super();
        this.type = type;
        this.owner = owner;
        this.oldItems = oldItems;
    }

    /**
     * Same as the other constructor, with the first two arguments in the other order.
     */
    public DownloadDiffCallback(List oldItems, androidx.recyclerview.widget.RecyclerView.Adapter owner, int type) {
        super();
        this.type = type;
        this.oldItems = oldItems;
        this.owner = owner;
    }

    @Override
    public final int getNewListSize() {
        switch (type) {
            case 0:
                return ((DownloadListAdapter) owner).items.size();
            case 1:
                return ((FileListAdapter) owner).items.size();
            case 2:
                return ((BookmarkAdapter) owner).items.size();
            case 3:
                return ((HistoryAdapter) owner).items.size();
            case 4:
                return ((BookmarkAdapter) owner).items.size();
            case 5:
                return ((BookmarkSearchAdapter) owner).items.size();
            default:
                // Any type outside 0 to 5 is handled like type 3, as a HistoryAdapter.
                return ((HistoryAdapter) owner).items.size();
        }
    }

    @Override
    public final int getOldListSize() {
        // Every type reads the size of the same snapshot, so the branches only differ in name.
        switch (type) {
            case 0:
                return oldItems.size();
            case 1:
                return oldItems.size();
            case 2:
                return oldItems.size();
            case 3:
                return oldItems.size();
            case 4:
                return oldItems.size();
            case 5:
                return oldItems.size();
            default:
                return oldItems.size();
        }
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        switch (type) {
            case 0:
                Object old0 = oldItems.get(oldItemPosition);
                Object new1 = ((DownloadListAdapter) owner).items.get(newItemPosition);
                // This is a reference check, so a download task replaced by a new object with the
                // same id counts as the same item with changed contents, and its row is rebound
                // rather than moved.
                return old0 == new1;
            case 1:
                Object oldFile = this.oldItems.get(oldItemPosition);
                Object newFile = ((FileListAdapter) owner).items.get(newItemPosition);
                return oldFile == newFile;
            case 2:
                Object oldItem = oldItems.get(oldItemPosition);
                Object newItem = ((BookmarkAdapter) owner).items.get(newItemPosition);
                // Intrinsics.areEqual is null-safe: two nulls are equal, and otherwise equals is
                // called on the old item.
                return kotlin.jvm.internal.Intrinsics.areEqual(oldItem, newItem);
            case 3:
                Object history = this.oldItems.get(oldItemPosition);

                Object historyItem = ((HistoryAdapter) owner).items.get(newItemPosition);
                return history == historyItem;
            case 4:
                Object oldTitle = oldItems.get(oldItemPosition);
                Object newTitle = ((BookmarkAdapter) owner).items.get(newItemPosition);
                return kotlin.jvm.internal.Intrinsics.areEqual(oldTitle, newTitle);
            case 5:
                BookmarkItem old = (BookmarkItem) oldItems.get(oldItemPosition);
                BookmarkItem ni = (BookmarkItem) ((BookmarkSearchAdapter) owner).items.get(newItemPosition);
                // Title, url and kind are checked first, and only when all three match does the
                // full equals decide.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(old.title, ni.title) || !kotlin.jvm.internal.Intrinsics.areEqual(old.url, ni.url)
                        || old.kind != ni.kind) {
                    return false;
                }
                return old.equals(ni);
            default:
                Object history2 = this.oldItems.get(oldItemPosition);
                Object historyItem2 = ((HistoryAdapter) owner).items.get(newItemPosition);
                return history2 == historyItem2;
        }
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        switch (type) {
            case 0:
                // Download rows match by id even when the task object was replaced, so DiffUtil
                // reports a change instead of a remove and insert. Both lists must hold
                // DownloadTask2, or the casts throw.
                return ((DownloadTask2) oldItems.get(oldItemPosition)).id == ((DownloadTask2) ((DownloadListAdapter) owner).items.get(newItemPosition)).id;
            case 1:
                Object oldFile = this.oldItems.get(oldItemPosition);
                Object fileEntry = ((FileListAdapter) owner).items.get(newItemPosition);
                return oldFile == fileEntry;
            case 2:
                Object oldBookmark = this.oldItems.get(oldItemPosition);
                Object newBookmark = ((BookmarkAdapter) this.owner).items.get(newItemPosition);
                return kotlin.jvm.internal.Intrinsics.areEqual(oldBookmark, newBookmark);
            case 3:
                Object oldHistory = this.oldItems.get(oldItemPosition);

                Object history = ((HistoryAdapter) owner).items.get(newItemPosition);
                return oldHistory == history;
            case 4:
                Object oldTitle = this.oldItems.get(oldItemPosition);
                Object newTitle = ((BookmarkAdapter) this.owner).items.get(newItemPosition);
                return kotlin.jvm.internal.Intrinsics.areEqual(oldTitle, newTitle);
            case 5:
                Object oldResult = oldItems.get(oldItemPosition);
                Object newResult = ((BookmarkSearchAdapter) this.owner).items.get(newItemPosition);
                // Search results match by equals, so a bookmark whose fields changed counts as a
                // different item.
                return kotlin.jvm.internal.Intrinsics.areEqual(oldResult, newResult);
            default:
                Object oldEntry = oldItems.get(oldItemPosition);
                Object historyItem2 = ((HistoryAdapter) this.owner).items.get(newItemPosition);
                return oldEntry == historyItem2;
        }
    }
}
