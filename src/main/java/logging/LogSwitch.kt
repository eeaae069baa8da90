package logging

import com.ixvelia.welmevel.base.AppContextHolder

/**
 * Whether the screenshot watcher writes its debug log lines: in debug builds only.
 */
object LogSwitch {
    @JvmStatic
    fun isEnabled(): Boolean = AppContextHolder.isDebug()
}
