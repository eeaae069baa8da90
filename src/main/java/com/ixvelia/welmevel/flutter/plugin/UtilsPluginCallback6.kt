/*
 * Replies with the received nullable string, null included, through mResult's success, unless
 * mResult is null.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.jvm.functions.Function1

class UtilsPluginCallback6(private val mResult: BasePlugin.SafeResult?) : Function1<String?, Unit> {
    override fun invoke(s: String?) {
        mResult?.success(s)
    }

}
