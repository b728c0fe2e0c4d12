package presenters;

import java.util.List;

import files.FileItem;
import files.FileStore2;
import handlers.DefaultHandlers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import polaris.downloader.filesmanager.sub.FilesListActivity;

/**
 * Presenter of the files list: loads the category's files off the main thread and hands them to
 * the activity; keeps the running delete (subscriber) and rename (subscription) in the collector.
 */
public class ActivityRef {
    public String category;
    public Object collector;
    public FilesListActivity activity;
    public Object subscriber;
    public Object subscription;

    public void refresh() {
        CompositeDisposable disposables = (CompositeDisposable) collector;
        if (disposables == null) {
            return;
        }
        disposables.add(FileStore2.getInstance().queryCategory(category).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onLoaded, DefaultHandlers.callbacks));
    }

    void onLoaded(List<FileItem> items) {
        if (activity != null) {
            activity.onFilesLoaded(items);
        }
    }
}
