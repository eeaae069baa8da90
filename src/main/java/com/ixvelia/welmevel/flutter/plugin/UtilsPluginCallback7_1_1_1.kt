/*
 * Forwards the nullable string it receives, null included, to mResult's success, doing nothing
 * when mResult is null.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.jvm.functions.Function1

class UtilsPluginCallback7_1_1_1(private val mResult: BasePlugin.SafeResult?): Function1<String?, Unit> {
    override fun invoke(it: String?) {
        mResult?.success(it)
    }
}
