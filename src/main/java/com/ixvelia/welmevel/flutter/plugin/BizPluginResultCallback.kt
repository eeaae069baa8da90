/*
 * Hands each received string to the held result's success call, or drops it when null.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin

internal class BizPluginResultCallback(private val mResult: BasePlugin.SafeResult?) :
    (String) -> Unit {
    override fun invoke(it: String) {
        mResult?.success(it)
    }
}
