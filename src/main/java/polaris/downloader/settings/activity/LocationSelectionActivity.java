/*
 * Lets the user pick a download folder inside the default download directory by browsing its
 * subfolders. showFolder is the one place that changes currentPath. It refills the list adapter
 * with the folder's sorted subdirectories and rebuilds a breadcrumb bar from the default directory
 * down to the current folder. OK saves currentPath as the download path only after a writability
 * check. Cancel, back and the up arrow leave without saving.
 */
package polaris.downloader.settings.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.c_2;
import androidx.appcompat.widget.Toolbar;

import settings.AppSettings;

import helper.ActivityHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import alerts.AlertUtil;

import polaris.downloader.BrowserApp;
import polaris.downloader.base.BaseActivity;
import polaris.downloader.download.DownloadPaths;
import polaris.downloader.download.PendingAction;
import polaris.downloader.download.DownloadPathException;

import polaris.downloader.support.AnimRes;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.StringRes;

import app.downloader.ui.DirectoryFilter;
import app.downloader.ui.MultiModeAdapter;

import app.util.CompatHelper;

public class LocationSelectionActivity extends BaseActivity implements View.OnClickListener {

    public static final int RESULT_NONE = 0;

    public ListView folderListView;
    public MultiModeAdapter folderAdapter;
    public HorizontalScrollView titleBarScroll;
    public LinearLayout titleBarHolder;

    public Button okButton;
    public Button cancelButton;

    public String currentPath;

    public final HashSet hiddenNames = new HashSet<>(Arrays.asList(".", "..", "lost+found"));

    public final DirectoryFilter folderFilter = new DirectoryFilter(this);

    public final Handler handler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.init();
        overridePendingTransition(AnimRes.activity_right_in, AnimRes.activity_left_out);
        setContentView(LayoutRes.activity_location_selection);

        Toolbar toolbar = findViewById(IdRes.toolbar);
        toolbar.setTitle(getResources().getString(StringRes.title_download_location));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        folderListView = findViewById(IdRes.folder_list_view);
        titleBarScroll = findViewById(IdRes.folder_title_bar);
        titleBarHolder = findViewById(IdRes.title_bar_holder);

        okButton = findViewById(IdRes.ok_button);
        cancelButton = findViewById(IdRes.cancel_button);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        folderAdapter = new MultiModeAdapter(this,this);
        folderListView.setAdapter(folderAdapter);
        String defaultPath = DownloadPaths.getDefaultPath(this);
        String currentPath =  BrowserApp.instance.appSettings.getDownloadPath();
        // A saved path outside the default directory is replaced by it, so browsing never starts
        // above that root.
        if(!currentPath.startsWith(defaultPath)){
            currentPath = defaultPath;
        }
        showFolder(currentPath);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(AnimRes.activity_left_in, AnimRes.activity_right_out);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        // Every item is reported as handled, but only the up arrow acts, going through
        // onBackPressed to get the same exit animation.
        return true;
    }

    public final void showFolder(String path) {
        currentPath = path;
        File folder = new File(path);
        // listFiles returns null when the path is not a readable directory, and that case becomes
        // an empty list below.
        File[] files = folder.listFiles(folderFilter);

        List list;
        if (files == null) {
            list = new ArrayList();
        } else {
            // Sorts by File's natural order, which compares the path strings.
            Arrays.sort(files);
            list = Arrays.asList(files);
        }

        // The adapter's own list is cleared and refilled in place before the adapter is told to
        // redraw.
        ArrayList items = (ArrayList) folderAdapter.items;
        items.clear();
        items.addAll(list);
        folderAdapter.notifyDataSetChanged();

        List<View> titleViewList = new ArrayList<>();
        LayoutInflater li = LayoutInflater.from(this);
        String defaultPath = DownloadPaths.getDefaultPath(this);
        // Walks from the current folder up through its parents and inserts each crumb at the
        // front, so the bar reads from root to current. For example, a default of /sdcard/Download
        // and a path of /sdcard/Download/Music/Rock give the crumbs root_folder, Music, Rock. A
        // path outside the default directory walks up to the file-system root, which also gets the
        // root_folder label.
        while (folder != null) {
            View titleView = li.inflate(LayoutRes.location_selection_title_item, null);
            TextView nameTv = titleView.findViewById(IdRes.name_tv);
            boolean isDefault = folder.getPath().equals(defaultPath);
            if(folder.getParentFile()==null || isDefault){
                nameTv.setText(getResources().getText(StringRes.root_folder));
            }else {
                nameTv.setText(folder.getName());
            }
            // Each crumb keeps its File as the view tag, so its folder can be read back from the
            // clicked view.
            titleView.setTag(folder);
            titleView.setOnClickListener(new c_2(this, 9));
            titleViewList.add(0, titleView);
            if(isDefault){
                break;
            }
            folder = folder.getParentFile();
        }

        // Old crumbs are removed before the new ones are added, so the bar never mixes two paths.
        titleBarHolder.removeAllViews();
        for (View titleView : titleViewList) {
            titleBarHolder.addView(titleView);
        }

        // Runs the scroll action 100 ms later on the scroll view's queue, after the new crumbs are
        // already added.
        titleBarScroll.postDelayed(new PendingAction(this,4), 100);
    }

    @Override
    public void onClick(View v) {
        // A DownloadPathException counts as not writable. In that case an alert is shown and the screen
        // stays open.
        if (v == okButton) {
            boolean writable = false;
            try {
                writable = CompatHelper.isDirectoryWritable(currentPath, null, true);
            } catch (DownloadPathException e) {
                e.printStackTrace();
            }
            if(writable) {
                AppSettings settings = BrowserApp.instance.appSettings;
                // Saves the path through the settings property at index 5.
                settings.downloadPathPref.setValue(settings, AppSettings.delegatedProperties[5], currentPath);
                finish();
                overridePendingTransition(AnimRes.activity_left_in, AnimRes.activity_right_out);
            }else {
                AlertUtil.showAlert(this,0, StringRes.download_save_folder_miss_permission,StringRes.action_return,0,null);
            }
            // Returning here keeps the exit transition below from being applied again, and from
            // being applied at all while the alert keeps the screen open.
            return;
        }else if(v == cancelButton){
            finish();
        }
        // Reached for Cancel and for any other clicked view, and for other views it sets the
        // transition without closing the screen.
        overridePendingTransition(AnimRes.activity_left_in, AnimRes.activity_right_out);
    }

}
