/*
 * Forwards the nullable string, null included, to mResult's success; nothing is sent when mResult
 * is null.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.jvm.functions.Function1

class UtilsPluginCallback3(private val mResult: BasePlugin.SafeResult?): Function1<String?, Unit> {
    override fun invoke(s: String?) {
        mResult?.success(s)
    }
}
