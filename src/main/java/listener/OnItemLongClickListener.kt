package listener

import logcat.LogcatEntry

/**
 * Long press on one entry of the log viewer's list; true when handled.
 */
interface OnItemLongClickListener {
    fun onItemLongClick(item: LogcatEntry, position: Int): Boolean
}
