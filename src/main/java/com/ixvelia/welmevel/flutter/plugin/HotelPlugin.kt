/*
 * Serves a method channel of type "hotel" with two test calls that reply with JSON built by
 * AppUtils; any other method name gets no reply.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.BaseWelmeVelChannel
import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin.SafeResult
import io.flutter.plugin.common.MethodCall
import org.json.JSONObject
import app.util2.AppUtils

/**
 * 业务测试插件
 */
class HotelPlugin : BaseWelmeVelChannel() {

    override fun channelType(): String {
        return "hotel"
    }

    override fun handleMethod(call: MethodCall?, result: SafeResult?) {
        when (call?.method) {
            "test1" -> {
                val token = call!!.argument<String>("token")
                // Always replies with code 1 and "invalid params", whatever the token argument
                // holds.
                result?.success(AppUtils.buildJsonResult(null, "invalid params", 1))
            }
            "test2" -> {
                val argsJson = call!!.arguments as String?
                if (argsJson != null) {
                    // A string that is not valid JSON makes JSONObject throw here, so no success
                    // reply is sent.
                    val argsObj = JSONObject(argsJson)
                }
                result?.success(AppUtils.successJson(null))
                return
            }
        }
    }

    override fun realName(): String {
        return "test"
    }
}
