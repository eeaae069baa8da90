/*
 * Passes each received string straight to mResult's success; when mResult is null the call has no
 * effect.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.jvm.functions.Function1

class AccountPluginCallback2_1(private val mResult: BasePlugin.SafeResult?) : Function1<String, Unit> {
    override fun invoke(result: String) {
        mResult?.success(result)
    }
}
