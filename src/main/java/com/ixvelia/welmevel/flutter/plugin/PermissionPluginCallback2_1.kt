/*
 * Forwards each received string unchanged to mResult's success; when mResult is null the
 * invocation is ignored.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.jvm.functions.Function1

class PermissionPluginCallback2_1(private val mResult: BasePlugin.SafeResult?): Function1<String, Unit> {
    override fun invoke(it: String) {
        mResult?.success(it)
    }
}
