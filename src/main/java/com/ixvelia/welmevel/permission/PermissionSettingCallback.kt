/*
 * Forwards a permission-page result to an optional permission callback, reporting the whole stored
 * permission list as granted on success.
 */
package com.ixvelia.welmevel.permission

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionPageCallback

internal class PermissionSettingCallback(
    private val callback: OnPermissionCallback?,
    private val allPermissions: List<String>
) : OnPermissionPageCallback {
    override fun onGranted() {
        // Passes true as the second argument; with a null callback nothing happens.
        callback?.onGranted(allPermissions, true)
    }

    override fun onDenied() {
        // no-op
    }
}
