/*
 * Requests the listed permissions through XXPermissions and leaves the reply to
 * RequestPermissionsCallback, which fills this task's resultMap.
 */
package com.ixvelia.welmevel.web.jsapi

import com.hjq.permissions.XXPermissions
import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.permission.PermissionInterceptor

class RequestPermissionsTask(val api: UtilsApi, val permissionStr: List<String>, val handler: CompletionHandler, val finalPopAlerFlag: Boolean, val resultMap: MutableMap<Any?, Any?>) : Runnable {
    override fun run() {
        // An empty list gets the generic failure string at once, and no prompt is shown.
        if (permissionStr.isEmpty()) {
            val resWrapperFail: String = api.resWrapperFail
            handler.complete(resWrapperFail)
            return
        }
        // finalPopAlerFlag is passed to the interceptor unchanged.
        XXPermissions.with(api.activity)
                .permission(permissionStr)
                .interceptor(PermissionInterceptor(finalPopAlerFlag))
                .request(RequestPermissionsCallback(this))
    }
}
