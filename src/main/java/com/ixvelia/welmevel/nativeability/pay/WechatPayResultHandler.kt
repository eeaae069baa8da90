/*
 * Maps the WeChat Pay error code in a result bundle to one callback value. Code 0 gives d.i(6,
 * null), and -2 gives d.h with "cancel" and 3. Every other code, including -1 and -3 through -6,
 * gives d.h with "wechat pay failed" and 401000.
 */
package com.ixvelia.welmevel.nativeability.pay

import android.os.Bundle
import com.bumptech.glide.d

internal class WechatPayResultHandler(private val callback: ((Any?)->Unit)?): (Bundle)->Unit {
    override fun invoke(resultBundle: Bundle) {
        // Bundle.getInt returns 0 for an absent key, so a bundle without the code reaches the 0
        // branch.
        val result = when (resultBundle.getInt("_wxapi_baseresp_errcode")) {
            0 -> {//success
                d.i(6, null)
            }
            -2 -> { //cancel
                d.h(null, "cancel", 3)
            }
            -1 ->{
                d.h(null, "wechat pay failed", 401000)
            }
            -3 ->{
                d.h(null, "wechat pay failed", 401000)
            }
            -4 ->{
                d.h(null, "wechat pay failed", 401000)
            }
            -5 ->{
                d.h(null, "wechat pay failed", 401000)
            }
            -6 ->{
                d.h(null, "wechat pay failed", 401000)
            }
            else -> {
                d.h(null, "wechat pay failed", 401000)
            }
        }
        // With a null callback the mapped result is dropped.
        callback?.invoke(result)
    }
}
