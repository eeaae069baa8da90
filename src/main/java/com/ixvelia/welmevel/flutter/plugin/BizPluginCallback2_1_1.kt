/*
 * Forwards the string it is invoked with to mResult's success, doing nothing when mResult is null.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.jvm.functions.Function1

class BizPluginCallback2_1_1(private val mResult: BasePlugin.SafeResult?): Function1<String, Unit> {
    override fun invoke(it: String) {
        mResult?.success(it)
    }

}
