package com.ixvelia.welmevel.flutter.plugin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import java.lang.ref.WeakReference
import kotlin.reflect.full.a_2
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.PluginRegistry.ActivityResultListener

class OpenNativePagePlugin : ChannelPlugin(), ActivityResultListener {

    /**
     * If a stored result has been collected, get() returns null and no reply is sent.
     */
    val pendingResults = mutableMapOf<Int, WeakReference<BasePlugin.SafeResult?>>()

    override fun realName(): String = "com.ixvelia.h opegoo.flutter/plugin/OpenNativePage"

    override fun handleMethod(call: MethodCall?, result: BasePlugin.SafeResult?) {
        if (call != null && call.method == "openNativePage") {
            val pageName = call.argument<String>("pageName")
            val params = call.argument<Map<String, Any>>("params")

            val bundle = Bundle()
            params?.forEach { (key, value) ->
                bundle.putString(key, value.toString())
            }

            // Request code derived from the result's hash code, used to find the result again
            // in onActivityResult.
            val requestCode = (result?.hashCode() ?: 0) + 10001

            // For example, a result whose hashCode is 5 is stored under 10006, and a null result
            // under 10001.
            pendingResults[requestCode] = WeakReference(result)

            // Route to the native page
            val routerRequest = a_2.U("welmevel://$pageName")

            routerRequest.addExtras(bundle)
            // The code is put in as a string extra here, while JumpUrlAction puts the same key as
            // an int.
            routerRequest.extras.putString("bridgeJumpCode", requestCode.toString())
            routerRequest.setExceptionListener(PendingResultCallback(this, requestCode))
            routerRequest.routeFromContext(mActivity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Any RESULT_OK is claimed: the entry is removed and answered, and when the code is
        // unknown remove returns null and nothing is sent. Other result codes leave the entry in
        // place and return false.
        if (resultCode == Activity.RESULT_OK) {
            val result = data?.getStringExtra("result")
            val weakResult = pendingResults.remove(requestCode)
            weakResult?.get()?.success(result)
            return true
        }
        return false
    }
}
