package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.text.r_2

/**
 * Answers a setBrightness (kind 0) or resetBrightness (kind 1) call: code "0" is success, any
 * other code is an error with its message.
 */
internal class BrightnessCallback(
    private val result: BasePlugin.SafeResult?,
    private val kind: Int,
) : (String, String) -> Unit {
    override fun invoke(code: String, message: String) {
        if (code == "0") {
            result?.success(r_2.s(6, null))
        } else {
            result?.success(r_2.r(null, message, code.toInt()))
        }
    }
}
