/*
 * Applies a confirmed rename from the rename dialog: it builds the new path in the same directory,
 * keeps the item's extension and runs the rename asynchronously through the host activity's
 * presenter. Any earlier rename subscription held by the presenter is removed first. The new one
 * is then stored and registered so the presenter's collector can dispose of it.
 */
package app.filelist;

import alerts.AlertUtil;

import app.download.video.AppHelper;

import app.util2.PathUtils;

import functions.BaseAction;

import io.reactivex.disposables.CompositeDisposable;

import files.FileItem;
import files.FileStore2;

import handlers.DefaultHandlers;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import polaris.downloader.filesmanager.sub.FilesListActivity;

import presenters.ActivityRef;

import io.reactivex.Scheduler;


import strings.FileNameJoiner;


public final class RenameHandler extends BaseAction {

    public final FileListAdapter adapter;
    public final String path;
    public final String name;
    /**
     * Supplies the extension to keep on the new name.
     */
    public final FileItem item;

    public RenameHandler(FileListAdapter adapter, String path, String name, FileItem item) {
        super(0);
        this.adapter = adapter;
        this.path = path;
        this.name = name;
        this.item = item;
    }

    @Override
    public final void onRenameConfirmed(String input) {
        // An invalid name, or one equal to the original, does nothing.
        if (AlertUtil.isValidName(input)) {
            String oldPath = path;

            // Directory part of the old path; the path must contain '/', or substring throws.
            String substring = oldPath.substring(0, oldPath.lastIndexOf("/"));
            if (!input.equals(name)) {
                String resolveName = PathUtils.resolveName(input, substring);
                FileItem fileItem = item;
                // Adds the old extension when it is missing: input "clip" with extension mp4
                // becomes "clip.mp4", while "clip.mp4" is kept as is.
                if (!resolveName.endsWith("." + fileItem.extension)) {
                    resolveName = resolveName + "." + fileItem.extension;
                }
                String path = FileNameJoiner.join(substring, "/", resolveName);

                FileListAdapter fileListAdapter = adapter;
                ActivityRef presenter = ((FilesListActivity) fileListAdapter.listener).presenter;

                // Without a presenter the rename is skipped.
                if (presenter != null) {
                    CompositeDisposable resultCollector = (CompositeDisposable) presenter.collector;
                    if (resultCollector != null) {
                        Disposable subscription = (Disposable) presenter.subscription;
                        if (subscription != null) {
                            // CompositeDisposable.remove also disposes the subscription,
                            // cancelling a previous rename's pending result.
                            resultCollector.remove(subscription);
                        }
                    }

                    FileStore2 fileStore2 = FileStore2.getInstance();
                    AppHelper helper = new AppHelper(fileStore2, oldPath, path, 11);
                    // The source emits the outcome of renaming through the shared FileStore2
                    // instance.
                    Observable<Boolean> subscribeTask = Observable.create(helper::renameFile);
                    Scheduler scheduler = Schedulers.computation();
                    DefaultHandlers.requireNonNull(scheduler, "scheduler is null");
                    // Renamed on the computation scheduler; the result is observed on the main
                    // thread (the UI scheduler), where the list is redrawn.
                    Observable<Boolean> subscribeOnTask = subscribeTask.subscribeOn(scheduler);


                    Observable<Boolean> subscribeOn = subscribeOnTask.observeOn(AndroidSchedulers.mainThread());

                    AppHelper appHelper = new AppHelper(presenter, oldPath, path, 13);


                    // The AppHelper bound to the presenter receives the Boolean result, and errors
                    // go to the default error callback.
                    Disposable subscription3 = subscribeOn.subscribe(appHelper, DefaultHandlers.defaultCallbacks);
                    // Stored so the next rename can remove and dispose of it.
                    presenter.subscription = subscription3;

                    CompositeDisposable resultCollector2 = (CompositeDisposable) presenter.collector;
                    if (resultCollector2 != null) {
                        resultCollector2.add(subscription3);
                    }
                }
            }
        }
    }
}
