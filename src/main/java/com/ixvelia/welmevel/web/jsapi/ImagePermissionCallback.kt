/*
 * Continues an ImageDownloadTask after the storage permission prompt. A grant runs handleImage
 * with the task's handler; a denial replies with error code -2 and a fixed message.
 */
package com.ixvelia.welmevel.web.jsapi

import com.hjq.permissions.OnPermissionCallback

class ImagePermissionCallback(private val task: ImageDownloadTask, private val url: String?) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, all: Boolean) {
        task.api.handleImage(url, task.api.activity!!, task.handler)
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        super.onDenied(permissions, never)
        // Runs after the library's default onDenied handling, so the page always gets this error
        // reply.
        val t: String = task.api.getErrorMessage(-2, "无权限")
        task.handler.complete(t)
    }
}
