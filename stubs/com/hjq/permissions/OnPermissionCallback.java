// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback: the answer to a request.
// onGranted gets the granted permissions and whether all were granted; onDenied gets the denied ones
// and whether any was denied for good ("don't ask again").
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
