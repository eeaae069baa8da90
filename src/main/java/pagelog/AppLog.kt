package pagelog

import app.logging.AppLog as Log
import com.ixvelia.welmevel.indicator.BehaviorLogConfig

/**
 * The page ids of the fragments on screen: each resumed fragment gets a fresh page id (the trace id
 * the indicator records carry), kept under the fragment's hashCode in resume order until it pauses.
 */
object AppLog {
    @JvmField
    val pages: MutableMap<Int, String?> = java.util.Collections.synchronizedMap(LinkedHashMap())

    /** Drops the current page id, so the next currentPage() starts a new one. */
    @JvmStatic
    fun reset() {
        BehaviorLogConfig.currentPage = ""
    }

    /** The current page id, made on first use after a reset. */
    @JvmStatic
    fun currentPage(): String {
        if (BehaviorLogConfig.currentPage.isEmpty()) {
            BehaviorLogConfig.currentPage = Log.newId()
        }
        return BehaviorLogConfig.currentPage
    }
}
