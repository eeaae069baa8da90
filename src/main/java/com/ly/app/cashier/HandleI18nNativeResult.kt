package com.ly.app.cashier

import r5.l_2

/**
 * Hands the enabled flag straight to result.success; no other outcome is ever reported.
 */
internal class HandleI18nNativeResult(
    private val result: l_2
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        result.success(enabled)
    }
}
