/*
 * Adapts a MethodChannel Result into a Boolean callback that replies success with that value.
 */
package com.ly.app.cashier

import io.flutter.plugin.common.MethodChannel.Result

internal class HandleI18nNativeResult(
    private val result: Result
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        result.success(enabled)
    }
}
