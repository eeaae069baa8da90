/*
 * Serves two calls on a payment channel. "pay" flattens the call arguments into a Bundle of
 * strings, hands it to a service-loaded pay bridge, and turns the returned Bundle back into a map
 * for the result. "isWXAppInstalled" answers true only when the package is installed and the
 * channel name ends with "google". Activity results with request code -1 are forwarded as the
 * reply.
 */
package com.ixvelia.welmevel.flutter.plugin

import android.content.Intent
import android.os.Bundle
import bridge.ChannelBridge
import bridge.WxPayBridge
import com.ixvelia.utils.AppUtils
import io.flutter.plugin.common.PluginRegistry
import unnamed.ServiceLoaders

class WxPayPlugin : BasePlugin(), PluginRegistry.ActivityResultListener {
    override fun channelName(): String {
        return "com.ixvelia.welmevel.flutter/plugin/wechatPay"
    }

    override fun handleMethod() {
        if (call?.method == "pay") {
            val params = Bundle()
            val map = call?.arguments as Map<String, Any>?
            if (map != null) {
                for ((key, value) in map) {
                    // Values are stringified, so 100 arrives as "100"; null arguments give an
                    // empty Bundle, and the pay still proceeds.
                    params.putString(key, value.toString())
                }
            }

            // If no bridge loads, no reply is sent.
            ServiceLoaders.load(WxPayBridge::class.java, "load(...)")?.pay(params) { resultBundle ->
                val map = mutableMapOf<String, Any?>()
                for (key in resultBundle.keySet()) {
                    // Result values are copied with their Bundle types intact, not stringified.
                    val value = resultBundle.get(key)
                    map[key] = value
                }
                this.result?.success(map)
            }
        } else if (call?.method == "isWXAppInstalled") {
            context?.let {
                val installed = AppUtils.isAppInstalled(it, "com.tencent.mm")
                // A missing bridge or a null channel counts as "google".
                val channel = ServiceLoaders.load(ChannelBridge::class.java, "load(...)")?.channel ?: "google"
                if (channel.endsWith("google") && installed) {
                    result?.success(true)
                } else {
                    result?.success(false)
                }
            } ?: run {
                // Without a context the answer is false.
                result?.success(false)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Only request code -1 is claimed; its "result" extra, possibly null, becomes the reply,
        // and returning true marks the result handled.
        if (requestCode == -1) {
            val result = data?.getStringExtra("result")
            this.result?.success(result)
            return true
        }
        return false
    }
}
