package com.ixvelia.welmevel.flutter.plugin

import android.os.Bundle
import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin

/**
 * Passes a callback value on to [result]; [type] selects how the value is handed over.
 */
internal class ResultCallback(
    private val result: BasePlugin.SafeResult?,
    private val type: Int,
) : Function1<Any?, Unit> {
    /**
     * Types 0 to 18 and 24 need a non-null String, and 19 to 23 also accept null. Any other type
     * needs a Bundle, sent as a map from its keys to their values.
     */
    override fun invoke(value: Any?) {
        when (type) {
            0 -> result?.success(value as String)
            in 1..18, 24 -> result?.success(value as String)
            in 19..23 -> result?.success(value as String?)
            else -> result?.success((value as Bundle).keySet().associateWith { value.get(it) })
        }
    }
}
