/*
 * Passes the response string unchanged to mResult's success as the reply; a null mResult means
 * nothing is sent.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.jvm.functions.Function1

class NetworkPluginCallback1(private val mResult: BasePlugin.SafeResult?): Function1<String, Unit> {
    override fun invoke(response: String) {
        mResult?.success(response)
    }

}
