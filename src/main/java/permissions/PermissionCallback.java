package permissions;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;

/** Waits for the answers to a permission request: onGranted once all are granted, onDenied at the first refusal. */
public abstract class PermissionCallback {
    public final HashSet<String> pending = new HashSet<>(1);
    public final Handler handler = new Handler(Looper.getMainLooper());

    public abstract void onGranted();

    public abstract void onDenied();

    public synchronized final void register(String[] permissions) {
        Collections.addAll(pending, permissions);
    }

    /** A result from the system; true once this callback is done. */
    public synchronized final boolean handleResult(int result, String permission) {
        return notifyStatus(result == PackageManager.PERMISSION_GRANTED ? 1 : 2, permission);
    }

    /** 1 granted, 2 denied, 3 unknown to the platform (not needed); true once this callback is done. */
    public synchronized final boolean notifyStatus(int status, String permission) {
        pending.remove(permission);
        if (status == 2) {
            handler.post(this::onDenied);
            return true;
        }
        if (pending.isEmpty()) {
            handler.post(this::onGranted);
            return true;
        }
        return false;
    }
}
