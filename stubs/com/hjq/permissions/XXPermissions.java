/*
 * Stand-in for XXPermissions: with(activity) starts a request, permission(permission) adds one,
 * request(callback) requests them. It hands on to the served
 * PermissionX library (com.guolindev.permissionx:permissionx).
 */
package com.hjq.permissions;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;
import java.util.List;

public class XXPermissions {

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public void request(final OnPermissionCallback callback) {
        PermissionX.init(activity).permissions(new ArrayList<>(permissions))
                .request((allGranted, grantedList, deniedList) -> {
                    if (grantedList != null && !grantedList.isEmpty()) {
                        callback.onGranted(grantedList, allGranted);
                    }
                    if (deniedList != null && !deniedList.isEmpty()) {
                        // This stub always passes never as false, unlike XXPermissions, which
                        // passes true when a permission is permanently denied.
                        callback.onDenied(deniedList, false);
                    }
                });
    }
}
