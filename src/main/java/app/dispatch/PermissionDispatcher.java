package app.dispatch;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.HashSet;

import app.browser.callback.PermissionRequester;
import app.browser.callback.PermissionTask;
import polaris.downloader.BrowserApp;

/** The page's request goes on only when the app already holds every runtime permission it needs. */
public final class PermissionDispatcher implements PermissionRequester {
    @Override
    public void request(HashSet permissions, PermissionTask task) {
        boolean granted = true;
        for (Object permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(BrowserApp.instance, (String) permission) == PackageManager.PERMISSION_GRANTED;
        }
        task.onResult(granted);
    }
}
