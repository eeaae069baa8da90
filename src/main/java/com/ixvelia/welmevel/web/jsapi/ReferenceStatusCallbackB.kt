/*
 * Maps a status and data pair onto handler: status "0" sends r_2.r(null, "success", 0), every
 * other status sends r_2.r(null, data, 1).
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler
import functional.types.TwoArgFunction
import kotlin.text.r_2

class ReferenceStatusCallbackB(
    private val outer: UtilsApi,
    private val handler: CompletionHandler
) : TwoArgFunction {
    override fun invoke(status: Any?, data: Any?): Any? {
        // The arguments must be String or null, otherwise these casts throw ClassCastException.
        return invoke(status as String?, data as String?)
    }

    fun invoke(status: String?, data: String?): Unit? {
        // Null or any non-"0" status, such as "1", takes the failure branch with data.
        if ("0" == status) {
            handler.complete(r_2.r(null, "success", 0))
        } else {
            handler.complete(r_2.r(null, data, 1))
        }
        return null
    }
}
