package listener

import logcat.LogcatEntry

/**
 * Tap on one entry of the log viewer's list.
 */
interface OnItemClickListener {
    fun onItemClick(item: LogcatEntry, position: Int)
}
