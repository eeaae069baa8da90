/*
 * Passes the nullable string, null included, to mResult's success; a null mResult means no reply.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.jvm.functions.Function1

class UtilsPluginCallback5(private val mResult: BasePlugin.SafeResult?) : Function1<String?, Unit> {
    override fun invoke(s: String?) {
        mResult?.success(s)
    }
}
