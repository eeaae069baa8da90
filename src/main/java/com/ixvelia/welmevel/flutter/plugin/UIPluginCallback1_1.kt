/*
 * Passes the received string to mResult's success as the reply; nothing happens when mResult is
 * null.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.jvm.functions.Function1

class UIPluginCallback1_1(private val mResult: BasePlugin.SafeResult?) : Function1<String, Unit> {
    override fun invoke(it: String) {
        mResult?.success(it)
    }

}
