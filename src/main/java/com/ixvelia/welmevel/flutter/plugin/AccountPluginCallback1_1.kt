/*
 * Hands the string it receives to mResult's success as the reply, and does nothing when mResult is
 * null.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.jvm.functions.Function1

class AccountPluginCallback1_1(private val mResult: BasePlugin.SafeResult?) : Function1<String, Unit> {
    override fun invoke(result: String) {
        mResult?.success(result)
    }
}
