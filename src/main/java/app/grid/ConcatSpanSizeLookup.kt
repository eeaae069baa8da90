/*
 * Resolves a grid position to the adapter that owns it and returns either the manager's span count
 * or the fallback's answer. Inside a ConcatAdapter the global position is mapped to a child
 * adapter and its local position, because a child's view types are keyed by its own positions; the
 * fallback always receives the global position.
 */
package app.grid

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import app.adapter.FullSpanAdapter

// Gives full-span adapters and full-span item types the whole row, otherwise defers to the fallback lookup.
  class ConcatSpanSizeLookup(val manager: QuickGridLayoutManager) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Consulted for items that are not full span; while it is null, such items take one column.
     */
    var fallback: GridLayoutManager.SpanSizeLookup? = null

    override fun getSpanSize(position: Int): Int {
        // When manager.b is null, every position takes a single column.
        val adapter = manager.b ?: return 1

        val spanCount = manager.spanCount

        if (adapter is ConcatAdapter) {
            // Maps the global position to its child adapter and local position, e.g. position 7
            // behind a first child of 5 items becomes local position 2.
            val pair = adapter.getWrappedAdapterAndPosition(position)
            val adapter = pair.first as RecyclerView.Adapter<*>?
            if (adapter is FullSpanAdapter) {
                return spanCount
            }
            // A quick adapter can mark single view types as full span, so those items fill all
            // columns, e.g. 3 in a 3-column grid.
            if (adapter is BaseQuickAdapter<*, *>) {
                val adapterPosition = pair.second
                val type = adapter.getItemViewType(adapterPosition)

                if (adapter.isFullSpanItem(type)) {
                    return spanCount
                }
            }
            return fallback?.getSpanSize(position) ?: 1
        }

        // Same checks for a single adapter that is not concatenated, where global and local
        // positions are the same.
        if (adapter is FullSpanAdapter) {
            return spanCount
        } else if (adapter is BaseQuickAdapter<*, *>) {
            val type = adapter.getItemViewType(position)
            if (adapter.isFullSpanItem(type)) {
                return spanCount
            }
            return fallback?.getSpanSize(position) ?: 1
        }

        return fallback?.getSpanSize(position) ?: 1
    }
}
