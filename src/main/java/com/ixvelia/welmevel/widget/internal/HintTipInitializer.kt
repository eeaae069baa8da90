/*
 * Registers, through androidx.startup, an initializer with no prerequisites that hands the startup
 * context to ToastManager's context property when the app starts.
 */
package com.ixvelia.welmevel.widget.internal

import android.content.Context
import androidx.startup.Initializer
import com.ixvelia.welmevel.widget.ToastManager

internal class HintTipInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // Save shortcut to global initialization
        ToastManager.context = context
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return ArrayList()
    }

}
