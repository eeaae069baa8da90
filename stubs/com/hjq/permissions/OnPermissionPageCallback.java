// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionPageCallback: told, on return from
// the app's system settings page, whether the permissions are now all granted.
package com.hjq.permissions;

public interface OnPermissionPageCallback {

    void onGranted();

    default void onDenied() {
    }
}
