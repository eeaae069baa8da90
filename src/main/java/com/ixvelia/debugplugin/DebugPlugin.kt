package com.ixvelia.debugplugin

import android.content.Context
import app.context.ApplicationHolder

/**
 * The debug tools' hold on the application. They run in debuggable builds only: elsewhere they
 * refuse, as the debug menu does.
 */
object DebugPlugin {
    @JvmStatic
    fun getAppContext(): Context {
        val application = ApplicationHolder.application
        require(application != null && ApplicationHolder.isDebuggable) { "can not invoke before with()!" }
        return application
    }
}
