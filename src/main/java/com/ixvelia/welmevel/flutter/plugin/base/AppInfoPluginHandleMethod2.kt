/*
 * Wraps a result so each JSON string it receives is sent as success, or ignored if the result is
 * null.
 */
package com.ixvelia.welmevel.flutter.plugin.base

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin

internal class AppInfoPluginHandleMethod2(private val result: BasePlugin.SafeResult?) :
    (String) -> Unit {
    override fun invoke(dataJson: String) {
        result?.success(dataJson)
    }
}
