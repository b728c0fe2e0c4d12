package app.misc;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.w_2;

import app.download.video.DialogUtils;
import bookmark.DownloadConfigEntry;
import bookmark.DownloadEntry;
import bookmark.Folder;
import controller.UiController;
import app.model.type.TypeDescriptor;
import functions.BinaryCallback;
import panels.BookmarksFragment;
import resources.MenuIds;
import runtime.Checks;
import runtime.FunctionRef;

/**
 * The kind picks the body: 0 checks a descriptor element, and any other kind opens a bookmark
 * popup menu.
 */
public final class ActionInvoker
extends FunctionRef
implements BinaryCallback {
    public final int kind;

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
                Checks.checkParameter(typeDescriptor, "p0");
                DescriptorReader descriptorReader = (DescriptorReader) this.receiver;
                descriptorReader.getClass();
                boolean absent;
                // True only when the element has no flag and its child is valid. The result is
                // stored on the reader before being returned.
                if (!typeDescriptor.hasFlag(index) && typeDescriptor.getChild(index).isValid()) {
                    absent = true;
                } else {
                    absent = false;
                }
                descriptorReader.present = absent;
                return absent;
            }
            default: {
                DownloadConfigEntry entry = (DownloadConfigEntry) object;
                View view = (View) object2;
                Checks.checkParameter(entry, "p0");
                Checks.checkParameter(view, "p1");
                BookmarksFragment bookmarksFragment = (BookmarksFragment) this.receiver;
                Activity context = (Activity) bookmarksFragment.getContext();
                // Without an activity nothing is shown, yet the click is still reported as
                // handled.
                if (context != null) {
                    if (entry instanceof Folder) {
                        UiController uiController = bookmarksFragment.uiController;
                        if (uiController == null) {
                            // If throwUninitialized returns, throw null still stops here with a
                            // NullPointerException.
                            Checks.throwUninitialized("uiController");
                            throw null;
                        }
                        Folder folder = (Folder) entry;
                        DialogUtils.showPopupMenu(context, view, MenuIds.bookmark_folder,
                                new com.applovin.impl.mediation.debugger.ui.a.h_2(bookmarksFragment, context, uiController, folder, 4));
                    } else {
                        if (!(entry instanceof DownloadEntry)) {
                            // Entries other than folders and downloads are rejected.
                            throw new w_2(4);
                        }
                        UiController uiController = bookmarksFragment.uiController;
                        if (uiController == null) {
                            Checks.throwUninitialized("uiController");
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
