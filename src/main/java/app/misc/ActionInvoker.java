/*
 * Adapts two unrelated callbacks to one two-argument Kotlin function reference, and kind chooses
 * which branch invoke runs. Kind 0 takes a descriptor and an element index. It decides whether
 * that element is required yet nullable, and it records the answer on the receiving
 * DescriptorReader. Any other kind shows a popup menu for a bookmark list entry, anchored on the
 * clicked view.
 */
package app.misc;

import android.app.Activity;
import android.view.View;

import app.download.video.DialogUtils;
import entries.DownloadEntry;
import entries.FolderEntry;
import ui.ActivityRef;
import app.model.type.TypeDescriptor;
import kotlin.jvm.functions.Function2;
import app.bookmarks2.BookmarkListFragment;
import resources.MenuIds;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ActionInvoker
extends FunctionReferenceImpl
implements Function2 {
    /**
     * Branch selector fixed at construction: 0 is the descriptor check, and every other value is
     * the bookmark menu branch.
     */
    public final int kind;

    /**
     * The first six arguments go unchanged to the Kotlin function reference base, which holds the
     * bound receiver that invoke reads back.
     */
    public ActionInvoker(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                TypeDescriptor typeDescriptor = (TypeDescriptor) object;
                int index = ((Number) object2).intValue();
                Intrinsics.checkNotNullParameter(typeDescriptor, "p0");
                DescriptorReader descriptorReader = (DescriptorReader) this.receiver;
                descriptorReader.getClass();
                boolean absent;
                // True only when the element at index is not optional and its own descriptor
                // accepts null. For example, a required nullable element yields true, while any
                // optional element yields false.
                if (!typeDescriptor.isOptionalAt(index) && typeDescriptor.descriptorAt(index).acceptsNull()) {
                    absent = true;
                } else {
                    absent = false;
                }
                // Stored before returning, so the reader's field always reflects the latest check.
                descriptorReader.present = absent;
                return absent;
            }
            default: {
                Object entry = object;
                View view = (View) object2;
                Intrinsics.checkNotNullParameter(entry, "p0");
                Intrinsics.checkNotNullParameter(view, "p1");
                BookmarkListFragment bookmarksFragment = (BookmarkListFragment) this.receiver;
                Activity context = (Activity) bookmarksFragment.getContext();
                // With no attached activity, no menu is shown, yet the branch still returns true.
                if (context != null) {
                    if (entry instanceof FolderEntry) {
                        ActivityRef uiController = bookmarksFragment.uiController;
                        if (uiController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("uiController");
                            throw null;
                        }
                        FolderEntry folder = (FolderEntry) entry;
                        DialogUtils.showPopupMenu(context, view, MenuIds.bookmark_folder,
                                new com.applovin.impl.mediation.debugger.ui.a.h_2(bookmarksFragment, context, uiController, folder, 4));
                    } else {
                        // Any entry that is neither a folder nor a download ends in
                        // NoWhenBranchMatchedException.
                        if (!(entry instanceof DownloadEntry)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        ActivityRef uiController = bookmarksFragment.uiController;
                        if (uiController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("uiController");
                            throw null;
                        }
                        DownloadEntry downloadEntry = (DownloadEntry) entry;
                        DialogUtils.showPopupMenu(context, view, MenuIds.bookmark,
                                new com.applovin.impl.mediation.debugger.ui.a.h_2(uiController, downloadEntry, context, bookmarksFragment, 3));
                    }
                }
                return Boolean.TRUE;
            }
        }
    }
}
