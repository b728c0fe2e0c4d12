/*
 * Handles the answer to an in-app prompt shown for a WebView PermissionRequest. A true answer
 * bundles the callback, origin, requested resources and request into a PermissionTask and hands
 * it, with the set of pending permissions, to the dispatcher for a further request. A false answer
 * denies the web request straight away.
 */
package app.browser.callback;

import android.webkit.PermissionRequest;

import app.dispatch.PermissionDispatcher;

import kotlin.jvm.functions.Function1;

import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;

public final class PermissionCallback implements Function1 {
    public final PermissionRequester handler;
    public final Set pendingPermissions;
    public final PermissionRequest request;
    public final PermissionResultHandler callback;
    public final String origin;
    public final String[] resources;

    public PermissionCallback(PermissionRequester handler, HashSet pendingPermissions, PermissionRequest request, PermissionResultHandler callback, String origin, String[] resources) {
        this.handler = handler;
        this.pendingPermissions = pendingPermissions;
        this.request = request;
        this.callback = callback;
        this.origin = origin;
        this.resources = resources;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean; anything else fails at the cast or at unboxing.
        boolean granted = ((Boolean) obj).booleanValue();
        PermissionRequest request = this.request;
        if (granted) {
            String origin = this.origin;
            String[] resources = this.resources;
            PermissionResultHandler callback = this.callback;
            PermissionTask task = new PermissionTask(callback, origin, resources, request, 0);
            // The stored requester must be a PermissionDispatcher at run time, otherwise this cast
            // throws ClassCastException.
            PermissionDispatcher handler = (PermissionDispatcher) this.handler;
            Set pendingPermissions = this.pendingPermissions;
            handler.request((HashSet) pendingPermissions, task);
        } else {
            request.deny();
        }
        return Unit.INSTANCE;
    }
}
