/*
 * Shows the current download location and lets the user choose where downloads go, listing only
 * removable storage volumes. Tapping an outer volume checks whether its app-specific Download
 * folder is writable and asks for confirmation through a dialog. Any other volume opens
 * LocationSelectionActivity for browsing. onResume refreshes the path line and the list, so a path
 * saved in another screen shows on return.
 */
package polaris.downloader.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.download.video.ActionRunner;

import helper.ActivityHelper;

import polaris.downloader.support.AnimRes;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.StringRes;

import java.io.File;
import java.util.ArrayList;

import alerts.AlertUtil;

import polaris.downloader.BrowserApp;
import polaris.downloader.base.BaseActivity;
import polaris.downloader.download.DownloadPathException;

import app.downloader.ui.MultiModeAdapter;

import app.util.CompatHelper;

import app.util2.AppUtils;
import app.util2.PathUtils;
import app.util2.StorageLocation;

import analytics.Analytics;

public class StorageSettingActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public static final int RESULT_NONE = 0;

    public ListView settingListView;
    public MultiModeAdapter storageAdapter;

    public TextView fullPathView;

    public ArrayList storageItems;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.init();
        overridePendingTransition(AnimRes.activity_right_in, AnimRes.activity_left_out);
        setContentView(LayoutRes.activity_storage_setting);

        Toolbar toolbar = findViewById(IdRes.toolbar);
        toolbar.setTitle(getResources().getString(StringRes.title_download_location));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        settingListView = findViewById(IdRes.setting_lv);
        ArrayList<StorageLocation> list = AppUtils.getStorageVolumes2(this);
        storageItems = new ArrayList();
        // Only volumes flagged removable are kept. storageItems backs both the adapter and
        // onItemClick, so a list position is also an index into it.
        for(StorageLocation sl : list){
            if(sl.removable) {
                storageItems.add(sl);
            }
        }
        storageAdapter = new MultiModeAdapter(this,this,storageItems);
        settingListView.setAdapter(storageAdapter);
        settingListView.setOnItemClickListener(this);

        fullPathView = findViewById(IdRes.download_full_path);
        String prefix = getString(StringRes.download_default_save_path);
        String path = BrowserApp.instance.appSettings.getDownloadPath();
        // An empty saved path is replaced by the result of PathUtils.resolveDirectory before it is
        // shown.
        if(TextUtils.isEmpty(path)){
            path = PathUtils.resolveDirectory(BrowserApp.instance.appSettings.getDownloadPath());
        }
        // String.format fills the prefix's placeholder with the path.
        String fullPath = String.format(prefix, path);
        fullPathView.setText(fullPath);

        // Logs the page view each time the screen is created.
        Analytics.getInstance();
        Analytics.logEvent(null, "settings_downloadlocation_page_show");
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
        return true;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The loop only acts when i == position, so a position outside 0..size-1 does nothing.
        if(storageItems!=null && storageItems.size()>0) {
            for(int i=0;i<storageItems.size();i++){
                if(i==position){
                    StorageLocation location = (StorageLocation) storageItems.get(position);
                    if(location!=null){
                        if(location.outer){
                            // Builds the app-specific folder under the volume. For example, a
                            // volume path of /storage/ABCD-1234 and a package name p give
                            // /storage/ABCD-1234/Android/data/p/files/Download, because File joins
                            // a child with a leading slash under its parent.
                            String path = "/Android/data/"+getApplicationContext().getPackageName()+"/files/Download";
                            path =  new File(location.path,path).getAbsolutePath();
                            boolean writable = false;
                            try {
                                writable = CompatHelper.isDirectoryWritable(path, null, true);
                            } catch (DownloadPathException e) {
                                e.printStackTrace();
                            }
                            // A writable folder needs confirmation, and ActionRunner receives the
                            // path. An unwritable folder or a DownloadPathException shows the
                            // unavailable alert.
                            if(writable) {
                                String template = getString(StringRes.download_4_4_sdcard_save_folder);
                                String msg = String.format(template, path);
                                AlertUtil.showConfirmDialog(this, null,msg, getString(StringRes.action_confirm), getString(StringRes.action_cancel), new ActionRunner(4,this,path));
                            }else {
                                AlertUtil.showAlert(this,0, StringRes.download_sdcard_unavailable,StringRes.action_confirm,StringRes.action_cancel,null);
                            }
                        }else {
                            // Other volumes go to the folder browser, which only saves paths under
                            // the default download directory.
                            startActivity(new Intent(this,LocationSelectionActivity.class));
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        String path = BrowserApp.instance.appSettings.getDownloadPath();
        // An empty saved path leaves the text that onCreate set.
        if(!TextUtils.isEmpty(path)) {
            String template = getString(StringRes.download_default_save_path);
            String msg = String.format(template, path);
            fullPathView.setText(msg);
        }
        // Redraws the rows each time the screen returns to the front.
        storageAdapter.notifyDataSetChanged();
    }
}
