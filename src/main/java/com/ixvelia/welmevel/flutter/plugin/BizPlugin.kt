/*
 * Routes the "biz" channel's calls to BizUtils: getDunToken goes straight through, while dunSign
 * first turns the body map into a JSONObject and signs it together with the url argument. Each
 * reply reaches Flutter through a ResultCallback wrapping the channel result, and method names not
 * listed get no reply.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import com.ixvelia.welmevel.nativeability.biz.BizUtils
import kotlin.text.r_2
import org.json.JSONObject
import io.flutter.plugin.common.MethodCall

class BizPlugin : ChannelPlugin() {

    override fun realName(): String = "biz"

    override fun handleMethod(call: MethodCall?, result: BasePlugin.SafeResult?) {
        when (call?.method) {
            "getDunToken" -> BizUtils.getDunToken(ResultCallback(result, 4))

            // Signs the given URL and JSON body.
            "dunSign" -> {
                val argument = call.argument<String>("url")
                try {
                    val body = call.argument<Map<String, Any>>("body")
                    val bodyJson = body?.let { JSONObject(it) }
                    // With no body, dunSign is not called and no reply is sent from here.
                    if (bodyJson != null) {
                        BizUtils.dunSign(argument, bodyJson, ResultCallback(result, 5))
                    }
                } catch (_: Throwable) {
                    // A throwable from reading the body, building the JSONObject or calling
                    // dunSign ends here with the invalid-params reply.
                    result?.success(r_2.r(null, "invalid params", 1))
                }
            }
        }
    }
}
