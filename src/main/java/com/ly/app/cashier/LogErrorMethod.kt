/*
 * Function object that writes msg at error level via Log.e.
 */
package com.ly.app.cashier

import android.util.Log

internal object LogErrorMethod : (String?, String) -> Int {
    override fun invoke(tag: String?, msg: String): Int = Log.e(tag, msg)
}
