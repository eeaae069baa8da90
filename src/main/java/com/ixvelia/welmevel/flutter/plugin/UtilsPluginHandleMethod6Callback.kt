/*
 * Adapts a SafeResult to a nullable-String callback; null values are forwarded to Dart unchanged
 * as success.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin.SafeResult

class UtilsPluginHandleMethod6Callback(private val mResult: SafeResult?) : (String?) -> Unit {
    override fun invoke(value: String?) {
        mResult?.success(value)
    }
}
