/*
 * Adapts a (String) -> Unit lambda to Function1, forwarding each value unchanged.
 */
package com.ixvelia.welmevel.initialize.config

internal class StringCallbackAdapter(
    val callback: (String) -> Unit
) : Function1<String, Unit> {
    override fun invoke(ip: String) {
        callback.invoke(ip)
    }
}
