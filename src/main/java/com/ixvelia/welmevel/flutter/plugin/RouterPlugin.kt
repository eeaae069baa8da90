/*
 * Answers Flutter router calls. openUrl runs RoutePluginJump in a coroutine, and postMessage
 * passes its arguments as JSON to RouterUtils.returnResult. pop, canPop and currentPage work
 * through b_2.a. onActivityResult hands returned intent data to the callback that
 * RouterUtils.pendingCallbacks keeps under the request code. Unknown method names get no reply.
 */
package com.ixvelia.welmevel.flutter.plugin

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.google.gson.Gson
import com.idlefish.flutterboost.containers.b_2
import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin.SafeResult
import com.ixvelia.welmevel.nativeability.RouterUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.PluginRegistry.ActivityResultListener
import app.util2.AppUtils

class RouterPlugin : ChannelPlugin(), ActivityResultListener {

    override fun handleMethod(call: MethodCall?, result: SafeResult?) {
        when (call?.method) {
            "openUrl" -> {
                try {
                    // With no activity, nothing is launched and no reply is sent. If the activity
                    // is not a LifecycleOwner, the cast throws and the outer catch replies with
                    // errorJson.
                    mActivity?.let {
                        (mActivity as LifecycleOwner).lifecycle.coroutineScope.launch(Dispatchers.Main) {
                            // The job runs on the main thread and is cancelled with the activity's
                            // lifecycle. Errors thrown inside it are caught here, not by the outer
                            // catch.
                            try {
                                RoutePluginJump(this@RouterPlugin, call, result).run()
                            } catch (e: Exception) {
                                result?.success(AppUtils.errorJson(e.message))
                            }
                        }
                    }
                } catch (e: Throwable) {
                    result?.success(AppUtils.errorJson(e.message))
                }
            }

            "postMessage" -> {
                // Arguments must be a map or null, and null becomes the string "null". With no
                // activity, no reply is sent.
                mActivity?.let { activity ->
                    val dataStr = Gson().toJson(call!!.arguments as Map<String, Any?>?)
                    RouterUtils.returnResult(
                        activity,
                        dataStr,
                        PostMessageCallback(result)
                    )
                }
            }

            "pop" -> {
                try {
                    b_2.a.q().finishContainer(null)
                    result?.success(true)
                } catch (e: Throwable) {
                    result?.success(false)
                }
            }

            "canPop" -> {
                var root = false
                try {
                    // If this lookup or cast throws, root stays false and canPop reports true.
                    root = (b_2.a.t() as android.app.Activity).isTaskRoot
                } catch (e: Throwable) {
                }
                result?.success(!root)
            }

            "currentPage" -> {
                // Stays empty when the lookup below throws.
                var url: String? = ""
                try {
                    val manager = b_2.a
                    url = b_2.a.t().url
                } catch (e: Throwable) {
                }
                result?.success(url)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = RouterUtils.pendingCallbacks.get(requestCode)
        if (callback != null) {
            // Missing data or a missing extra gives an empty string. Returning true marks this
            // request code as handled, and false leaves it to other listeners.
            val returnVal = data?.getStringExtra("datas") ?: ""
            callback.invoke(returnVal)
            return true
        }
        return false
    }

    override fun realName(): String {
        return "router"
    }

}
