/*
 * Adapts a SafeResult to a String callback, sending each value as success; a null result sends
 * nothing.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin.SafeResult

class UtilsPluginHandleMethod10Callback(private val mResult: SafeResult?) : (String) -> Unit {
    override fun invoke(value: String) {
        mResult?.success(value)
    }
}
