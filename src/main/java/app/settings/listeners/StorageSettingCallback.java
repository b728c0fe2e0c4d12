/*
 * Reacts to a permission result in one of two ways chosen by kind. For kind 0 the target is the
 * settings fragment: a grant opens StorageSettingActivity only on API 29 (Android 10) or lower,
 * and a denial does nothing. For other kinds the target is a one-argument callback that receives
 * TRUE on a grant and FALSE on a denial.
 */
package app.settings.listeners;

import android.content.Intent;
import android.os.Build;

import kotlin.jvm.functions.Function1;

import permissions.PermissionCallback;

import polaris.downloader.settings.activity.StorageSettingActivity;
import polaris.downloader.settings.fragment.NewSettingsFragment;

public final class StorageSettingCallback extends PermissionCallback {
    public final int kind;
    /**
     * Cast according to kind: a NewSettingsFragment for kind 0, a Function1 for any other kind.
     */
    public final Object target;

    public StorageSettingCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private final void noOp() {}

    @Override
    public final void onDenied() {
        switch (this.kind) {
            case 0:
                return;
            default:
                ((Function1) this.target).invoke(Boolean.FALSE);
                return;
        }
    }

    @Override
    public final void onGranted() {
        switch (this.kind) {
            case 0:
                if (Build.VERSION.SDK_INT <= 29) {
                    NewSettingsFragment newSettingsFragment = (NewSettingsFragment) this.target;
                    Intent intent = new Intent(newSettingsFragment.getActivity(), StorageSettingActivity.class);
                    newSettingsFragment.getActivity().startActivity(intent);
                    return;
                }
                return;
            default:
                ((Function1) this.target).invoke(Boolean.TRUE);
                return;
        }
    }
}
