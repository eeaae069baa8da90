/*
 * Replies through mResult's success with the string it receives, and sends nothing when mResult is
 * null.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.jvm.functions.Function1

class PermissionPluginCallback1_1(private val mResult: BasePlugin.SafeResult?): Function1<String, Unit> {
    override fun invoke(it: String) {
        mResult?.success(it)
    }
}
