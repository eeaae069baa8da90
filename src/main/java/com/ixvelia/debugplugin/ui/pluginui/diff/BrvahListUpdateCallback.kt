/*
 * Implements ListUpdateCallback, the sink to which DiffUtil results dispatch inserts, removals,
 * moves and changes; no override returns normally, so dispatching any update through it stops at
 * the first event.
 */
package com.ixvelia.debugplugin.ui.pluginui.diff

import androidx.recyclerview.widget.ListUpdateCallback

/**
 * Unused callback; every method throws.
 */
internal class BrvahListUpdateCallback :
    ListUpdateCallback {
    override fun onInserted(position: Int, count: Int) {
        throw NullPointerException()
    }

    override fun onRemoved(position: Int, count: Int) {
        throw NullPointerException()
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        throw NullPointerException()
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        throw NullPointerException()
    }

}
