/*
 * Sends the received nullable string, even null, as mResult's success reply, skipping it if
 * mResult is null.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.jvm.functions.Function1

class UtilsPluginCallback4(private val mResult: BasePlugin.SafeResult?) : Function1<String?, Unit> {
    override fun invoke(s: String?) {
        mResult?.success(s)
    }
}
