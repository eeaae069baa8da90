/*
 * Once storage permission is granted, hands the URL and the task's handler to the API's image
 * handler. On denial, completes the handler with error code -2.
 */
package com.ixvelia.welmevel.web.jsapi

import com.hjq.permissions.OnPermissionCallback

class SaveImagePermissionCallback(private val task: SaveImageTask, private val url: String) : OnPermissionCallback {

    override fun onGranted(permissions: List<String>, all: Boolean) {
        task.api.handleImage(url, task.api.activity!!, task.handler)
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        super.onDenied(permissions, never)
        val errorMessage = task.api.getErrorMessage(-2, "无权限")
        task.handler.complete(errorMessage)
    }
}
