/*
 * Passes the received locationData string unchanged to mResult's success, and does nothing when
 * mResult is null.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.jvm.functions.Function1

class UtilsPluginCallback2_1(private val mResult: BasePlugin.SafeResult?): Function1<String, Unit> {
    override fun invoke(locationData: String) {
        mResult?.success(locationData)
    }
}
