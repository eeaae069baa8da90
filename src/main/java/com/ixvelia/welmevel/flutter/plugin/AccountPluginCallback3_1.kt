/*
 * Sends the received info string as the success reply on mResult, skipping it entirely when
 * mResult is null.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.jvm.functions.Function1

class AccountPluginCallback3_1(private val mResult: BasePlugin.SafeResult?) : Function1<String, Unit> {
    override fun invoke(info: String) {
        mResult?.success(info)
    }
}
