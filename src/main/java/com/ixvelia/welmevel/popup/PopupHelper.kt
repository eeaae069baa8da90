/*
 * Starts a popup query for a page and drops calls that come in too fast.
 */
package com.ixvelia.welmevel.popup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.ixvelia.network.utils.createDefaultScope
import com.ixvelia.network.utils.createLifecycleScope

object PopupHelper {

    private val popupLogger = PopupLogger()
    /**
     * Shared by all callers and set only when a query actually starts.
     */
    private var lastQueryTime = 0L

    fun queryPopup(activity: FragmentActivity?, pageType: String, listens: LifecycleOwner?) {

        val currentTime = System.currentTimeMillis()
        // Calls at 1000 ms and 1300 ms: the second is dropped. A call at 1600 ms is 600 ms after
        // 1000, so it runs.
        if (currentTime - lastQueryTime < 500) {
            return
        }
        lastQueryTime = currentTime

        // A lifecycle owner gets the owner-bound task; without one, a default scope is used.
        listens?.let {
            it.createLifecycleScope(block = PopupQueryWithOwnerTask(popupLogger, pageType, activity))
        } ?: run {
            createDefaultScope(PopupQueryTask(popupLogger, pageType, activity))
        }
    }
}
