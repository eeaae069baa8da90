package homereport

import android.os.SystemClock

/**
 * Notes that the home feed is being scrolled: the count of scroll callbacks and when the last one
 * came, for the page reports.
 */
object ScrollMonitor {
    var scrollCount = 0
        private set
    var lastScrollTime = 0L
        private set

    fun onScroll() {
        scrollCount++
        lastScrollTime = SystemClock.uptimeMillis()
    }
}
