/*
 * Sends the string it is invoked with as mResult's success reply, doing nothing if mResult is
 * null.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.jvm.functions.Function1

class PermissionPluginCallback3(private val mResult: BasePlugin.SafeResult?): Function1<String, Unit> {
    override fun invoke(it: String) {
        mResult?.success(it)
    }
}
