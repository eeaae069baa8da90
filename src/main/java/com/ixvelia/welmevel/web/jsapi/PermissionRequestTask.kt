/*
 * Runnable that requests the listed permissions from the API's activity through XXPermissions,
 * using an interceptor set up with popAlertFlag. PermissionRequestCallback does the reporting.
 */
package com.ixvelia.welmevel.web.jsapi

import com.hjq.permissions.XXPermissions
import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.permission.PermissionInterceptor

/**
 *  权限申请
 */
class PermissionRequestTask(
    val api: UtilsApi,
    val permissionStr: List<String>,
    val handler: CompletionHandler,
    val popAlertFlag: Boolean,
    val resultMap: MutableMap<Any, Any>
) : Runnable {
    override fun run() {
        // An empty list is answered at once with the failure wrapper, and no request is made.
        if (permissionStr.isEmpty()) {
            val resWrapperFail = api.getResWrapperFail()
            handler.complete(resWrapperFail)
            return
        }
        XXPermissions.with(api.activity).permission(permissionStr)
            .interceptor(PermissionInterceptor(popAlertFlag)).request(PermissionRequestCallback(this))
    }

}
