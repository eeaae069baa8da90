package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin

/**
 * Answers a Flutter postMessage call with the text the result was handed back with.
 */
internal class PostMessageCallback(private val result: BasePlugin.SafeResult?) : (String) -> Unit {
    override fun invoke(response: String) {
        result?.success(response)
    }
}
