/*
 * Passes each result string to the held result's success call, skipping it when null.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin

internal class UIPluginResultCallback2(private val mResult: BasePlugin.SafeResult?) :
    (String) -> Unit {
    override fun invoke(result: String) {
        mResult?.success(result)
    }
}
