/*
 * Stand-in for the XXPermissions result callback: onGranted(granted, all) and
 * onDenied(denied, never).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> granted, boolean all);

    void onDenied(List<String> denied, boolean never);
}
