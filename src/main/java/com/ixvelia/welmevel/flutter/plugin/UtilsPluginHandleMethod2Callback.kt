/*
 * Wraps a SafeResult as a String callback that forwards location data as success; a null result
 * sends nothing.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin.SafeResult

class UtilsPluginHandleMethod2Callback(private val mResult: SafeResult?) : (String) -> Unit {
    override fun invoke(locationData: String) {
        mResult?.success(locationData)
    }
}
