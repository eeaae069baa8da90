/*
 * Answers calls on the "hotel" channel type: "test1" and "test2" each reply once with a value
 * built by r_2. Any other method name, or a null call, falls to the empty else branch and is never
 * answered.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.BaseWelmeVelChannel
import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import org.json.JSONObject
import io.flutter.plugin.common.MethodCall

class HotelChannel : BaseWelmeVelChannel() {
    override fun channelType(): String = "hotel"

    override fun realName(): String = "test"

    override fun handleMethod(
        call: MethodCall?,
        result: BasePlugin.SafeResult?,
    ) {
        when (call?.method) {
            "test1" -> {
                val token = call?.argument<String>("token")
                result?.success(
                    kotlin.text.r_2.r(null, "invalid params", 1)
                )
            }

            "test2" -> {
                // A non-String argument throws ClassCastException, and malformed JSON throws from
                // JSONObject, both before any reply is sent.
                val jsonString = call?.arguments as String?
                val jsonObj = jsonString?.let { JSONObject(it) }
                result?.success(
                    kotlin.text.r_2.s(6, null)
                )
            }

            else -> {}
        }
    }
}
