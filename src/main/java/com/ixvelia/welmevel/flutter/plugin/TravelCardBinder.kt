/*
 * Turns a callback of code and message into a single reply on result, and a code of "0" counts as
 * success. Any other code gets the r_2.r reply with "invalid params" and 1. On success, type 0
 * replies with r_2.s(4, null), and every other type passes msg to r_2.r with 0.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import functional.types.TwoArgFunction

class TravelCardBinder(
    private val result: BasePlugin.SafeResult?,
    private val type: Int,
) : TwoArgFunction {
    override fun invoke(code: Any?, msg: Any?) {
        when (type) {
            0 -> {
                // A code that is not a String, null included, throws ClassCastException before any
                // reply.
                if("0" == (code as String)) {
                    result?.success(
                        kotlin.text.r_2.s(4, null)
                    )
                }else{
                    result?.success( kotlin.text.r_2.r(
                        null,
                        "invalid params",
                        1))
                }

            }
            else ->{
                if("0" == (code as String)) {
                    result?.success(
                        kotlin.text.r_2.r(
                            null,
                            (msg as String),
                            0))
                }else{
                    result?.success( kotlin.text.r_2.r(
                        null,
                        "invalid params",
                        1))
                }

            }
        }
    }
}
