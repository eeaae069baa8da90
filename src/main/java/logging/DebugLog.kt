package logging

import app.context.ApplicationHolder

/** Verbose diagnostic logging is on in debuggable builds only. */
object DebugLog {
    fun isEnabled(): Boolean = ApplicationHolder.isDebuggable
}
