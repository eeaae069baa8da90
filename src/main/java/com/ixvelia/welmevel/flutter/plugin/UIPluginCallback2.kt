/*
 * Forwards the result string unchanged to mResult's success, and sends no reply when mResult is
 * null.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.jvm.functions.Function1

class UIPluginCallback2(private val mResult: BasePlugin.SafeResult?): Function1<String, Unit> {
    override fun invoke(result: String) {
        mResult?.success(result)
    }
}
