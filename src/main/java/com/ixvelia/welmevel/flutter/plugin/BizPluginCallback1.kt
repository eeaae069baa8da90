/*
 * Replies with the received string through mResult's success, and does nothing if mResult is null.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.jvm.functions.Function1

class BizPluginCallback1(private val mResult: BasePlugin.SafeResult?): Function1<String,Unit> {
    override fun invoke(it: String) {
        mResult?.success(it)
    }
}
