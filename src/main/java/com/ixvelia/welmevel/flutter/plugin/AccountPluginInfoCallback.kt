/*
 * Forwards each info string to the held result's success call, doing nothing when the result is
 * null.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin

internal class AccountPluginInfoCallback(private val mResult: BasePlugin.SafeResult?) :
    (String) -> Unit {
    override fun invoke(info: String) {
        mResult?.success(info)
    }
}
