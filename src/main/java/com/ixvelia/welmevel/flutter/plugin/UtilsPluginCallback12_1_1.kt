/*
 * Turns a code and message pair into one success reply on mResult: code "0" sends the value of
 * d.i(0x4, null), and every other code sends d.h(null, "invalid params", 1).
 */
package com.ixvelia.welmevel.flutter.plugin

import kotlin.jvm.functions.Function2 as TwoArgFunction
import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin

class UtilsPluginCallback12_1_1(private val mResult: BasePlugin.SafeResult?) : TwoArgFunction<String, String, Unit> {
    override fun invoke(code: String, msg: String) {
        if ("0" == code) {
            mResult?.success(com.bumptech.glide.d.i(0x4, null))
        } else {
            mResult?.success(com.bumptech.glide.d.h(null, "invalid params", 1))
        }
    }

}
