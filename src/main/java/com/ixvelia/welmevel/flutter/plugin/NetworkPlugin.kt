/*
 * Handles the "network" channel's fetch call by collecting the request parts from the arguments
 * and passing them to NetworkUtils.fetchFlutter, whose reply reaches Flutter through a
 * ResultCallback. Other method names get no reply.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import com.ixvelia.welmevel.nativeability.NetworkUtils
import org.json.JSONObject
import io.flutter.plugin.common.MethodCall

class NetworkPlugin : ChannelPlugin() {

    override fun realName(): String = "network"

    override fun handleMethod(call: MethodCall?, result: BasePlugin.SafeResult?) {
        if (call != null && call.method == "fetch") {
            // A missing path becomes an empty string and a missing method becomes POST, while
            // basicUrl and encryptKey stay nullable.
            val path = call.argument<String>("path") ?: ""
            val basicUrl = call.argument<String>("basicUrl")
            val method = call.argument<String>("method") ?: "POST"
            // The body is passed as the map's toString text, for example {a=1}, and a missing body
            // becomes the string "null".
            val obj = call.argument<Map<String, Any>>("body")
            val encryptKey = call.argument<String>("encryptKey")
            // Header and parameter maps become JSONObjects, or null when absent.
            val obj1 = call.argument<Map<String, Any>>("headers")?.let { JSONObject(it) }
            val obj2 = call.argument<Map<String, Any>>("basicHeader")?.let { JSONObject(it) }
            val obj3 = call.argument<Map<String, Any>>("basicParams")?.let { JSONObject(it) }

            NetworkUtils.fetchFlutter(
                path,
                basicUrl,
                method,
                obj.toString(),
                encryptKey,
                obj1,
                obj2,
                obj3,
                ResultCallback(result, 10)
            )
        }
    }
}
