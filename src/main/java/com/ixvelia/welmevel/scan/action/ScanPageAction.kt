/*
 * Asks for camera permission before scanning and later hands the scanned text back to the stored
 * caller. The caller's callback is saved, and the request goes through XXPermissions with a
 * PermissionInterceptor and a MultiDispatch built from this object. When a ScanEvent arrives on
 * the main thread, onResult passes its text to that callback and unregisters from the default
 * EventBus.
 */
package com.ixvelia.welmevel.scan.action

import android.Manifest
import app.events.MultiDispatch
import com.hjq.permissions.XXPermissions
import com.ixvelia.welmevel.permission.PermissionInterceptor
import scanevent.ScanEvent
import urlroute.CallAction2
import callback.ActionCall
import bridge.ActionData
import content.holder.ContextHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScanPageAction : CallAction2 {
    private var call: ActionCall<Any?>? = null
    override fun actCall(
        contextHolder: ContextHolder?,
        actionData: ActionData?,
        actionCall: ActionCall<Any?>?,
    ) {
        // Kept in a field because the answer arrives later through onResult, not from this call.
        this.call = actionCall
        val context = contextHolder?.context
        // With no context, no permission request is made.
        if (context != null) {
            XXPermissions.with(context)
                .interceptor(PermissionInterceptor(true))
                .permission(Manifest.permission.CAMERA)
                .request(MultiDispatch(2, context, this))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResult(event: ScanEvent) {
        this.call?.onResult(event.text)
        // Unregistering after the first event means later ScanEvents do not reach this callback
        // again.
        EventBus.getDefault().unregister(this)
    }
}
