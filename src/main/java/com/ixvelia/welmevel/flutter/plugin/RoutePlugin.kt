/*
 * Serves the "router" channel, and each method works differently. "pop" calls finishContainer on
 * b_2.a.q(), and "currentPage" reads its url. "canPop" negates isTaskRoot of b_2.a.t().
 * "postMessage" serializes its arguments to JSON for ActivityResultHelper.returnResult. "openUrl"
 * runs JumpUrlAction in a coroutine. As an ActivityResultListener it also feeds returned data to
 * callbacks that ActivityResultHelper keeps by request code. A failure in pop, canPop, openUrl or
 * currentPage becomes a reply instead of an exception: false for pop, true for canPop, a d0 value
 * for openUrl and "" for currentPage.
 */
package com.ixvelia.welmevel.flutter.plugin

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.google.gson.Gson
import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import com.ixvelia.welmevel.nativeability.ActivityResultHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.PluginRegistry.ActivityResultListener

class RoutePlugin : ChannelPlugin(), ActivityResultListener {

    override fun realName(): String = "router"

    override fun handleMethod(call: MethodCall?, result: BasePlugin.SafeResult?) {
        when (call?.method) {
            "pop" -> runCatching {
                // Answers true only if closing the top page completes; any exception is turned into a false
                // reply instead of propagating.
                com.idlefish.flutterboost.containers.b_2.a.q().finishContainer(null)
                result?.success(true)
            }.onFailure { result?.success(false) }

            "canPop" -> result?.success(!runCatching { (com.idlefish.flutterboost.containers.b_2.a.t() as android.app.Activity).isTaskRoot }.getOrDefault(false))

            "postMessage" -> mActivity?.also {
                // Null arguments serialize to the string "null". With no mActivity this branch
                // sends no reply.
                val jsonString = Gson().toJson(call?.arguments as Map<*, *>?)
                ActivityResultHelper.returnResult(ResultCallback(result, 15), it, jsonString)
            }

            "openUrl" -> runCatching {
                mActivity?.also {
                    (mActivity as LifecycleOwner).lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        // Failures are caught inside the coroutine because the outer runCatching
                        // has already returned by then. CancellationException is rethrown so
                        // lifecycle cancellation still ends the coroutine.
                        runCatching {
                            JumpUrlAction(this@RoutePlugin, call!!, result).execute()
                        }.onFailure { t ->
                            if (t is CancellationException) throw t
                            result?.success(kotlin.text.r_2.d0(t.message))
                        }
                    }
                }
            }.onFailure { t ->
                result?.success(kotlin.text.r_2.d0(t.message))
            }

            "currentPage" -> result?.success(
                runCatching { com.idlefish.flutterboost.containers.b_2.a.q().url }.getOrDefault("")
            )

            else -> Unit
        }
    }

    /**
     * Returns true only when a callback is pending for requestCode. That callback receives the
     * "datas" extra, or "" when the intent or the extra is missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return ActivityResultHelper.pendingResults[requestCode]?.let { callback ->
            val datas = data?.getStringExtra("datas") ?: ""
            (callback as (Any?) -> Unit).invoke(datas)
            true
        } ?: false
    }
}
