/*
 * An activity with an untouchable window that performs one permission step, chosen by the integer
 * "TYPE" extra. Type 1 requests the runtime permissions listed on PermissionManager.instance. Type
 * 2 opens the system write-settings screen for this package and type 3 the overlay-permission
 * screen, with a settings fallback when PermissionManager.canHandle rejects the intent. After a
 * runtime request each permission is re-checked and sorted into the manager's granted, denied and
 * neverAsk lists, and dispatchResults is called before the activity finishes. Any touch that
 * reaches the activity finishes it.
 */
package polaris.downloader.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

import polaris.downloader.BrowserApp;

import app.util2.PermissionManager;

public class PermissionUtils$PermissionActivity extends Activity {

    public static final int defaultType = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The flags are added before super.onCreate, while the window is still being set up.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        Intent intent = getIntent();
        // A missing extra counts as type 1.
        int type = intent.getIntExtra("TYPE", 1);

        if (type == 1) {
            PermissionManager permissionManager = PermissionManager.instance;
            super.onCreate(savedInstanceState);
            if (permissionManager == null) {
                Log.e("PermissionUtils", "request permissions failed");
                finish();
                return;
            }
            ArrayList<String> permissions = permissionManager.permissions;
            if (permissions != null) {
                int size = permissions.size();
                // An empty list finishes at once, as there is nothing to ask for.
                if (size <= 0) {
                    finish();
                    return;
                }
                String[] strings = new String[size];
                permissions.toArray(strings);
                // Request code 1; the answer arrives in onRequestPermissionsResult.
                requestPermissions(strings, 1);
            }
        } else if (type == 2) {
            super.onCreate(savedInstanceState);
            Intent newIntent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
            newIntent.setData(Uri.parse("package:" + BrowserApp.instance.getPackageName()));
            if (!PermissionManager.canHandle(newIntent)) {
                PermissionManager.openSettingsFallback();
            } else {
                startActivityForResult(newIntent, 2);
            }
        } else if (type == 3) {
            super.onCreate(savedInstanceState);
            Intent newIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            newIntent.setData(Uri.parse("package:" + BrowserApp.instance.getPackageName()));
            if (!PermissionManager.canHandle(newIntent)) {
                PermissionManager.openSettingsFallback();
            } else {
                startActivityForResult(newIntent, 3);
            }
        }
    }

    /**
     * grantResults is not read; each listed permission is checked again against the application
     * context. A denied permission also goes to neverAsk when no rationale should be shown. For
     * example, with A granted and B denied with "don't ask again", granted gets A, while denied
     * and neverAsk both get B.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager permissionManager = PermissionManager.instance;
        if (permissionManager != null) {
            ArrayList<String> perms = permissionManager.permissions;
            if (perms != null) {
                for (String permission: perms) {
                    if (ContextCompat.checkSelfPermission(BrowserApp.instance, permission) == PackageManager.PERMISSION_GRANTED) {
                        permissionManager.granted.add(permission);
                    } else {
                        permissionManager.denied.add(permission);
                        if (!shouldShowRequestPermissionRationale(permission)) {
                            permissionManager.neverAsk.add(permission);
                        }
                    }
                }
                permissionManager.dispatchResults();
            }
        }
        finish();
    }

    /**
     * Any touch event that reaches this activity closes it and is consumed.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        finish();
        return true;
    }

    /**
     * Results for request codes 2 and 3 return without finishing; any other code finishes the
     * activity.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            return;
        }
        if (requestCode == 3) {
            return;
        }
        finish();
    }

}
