/*
 * Replies through mResult's success with the string it receives; a null mResult makes the call do
 * nothing.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.jvm.functions.Function1

class UtilsPluginCallback10_1_1(private val mResult: BasePlugin.SafeResult?): Function1<String, Unit> {
    override fun invoke(it: String) {
        mResult?.success(it)
    }

}
