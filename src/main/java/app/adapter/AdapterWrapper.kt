package app.adapter

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * Puts a list's content adapter in a ConcatAdapter, after an optional leading adapter, so that
 * footers and other sections can be added behind it later (addAdapter).
 */
class AdapterWrapper(
    val contentAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
    leadingAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?,
    config: ConcatAdapter.Config
) {
    val concatAdapter: ConcatAdapter =
        ConcatAdapter(config, listOfNotNull(leadingAdapter, contentAdapter))

    /** Sections a caller added behind the content, in the order they were added. */
    val trailingAdapters = ArrayList<RecyclerView.Adapter<out RecyclerView.ViewHolder>>()

    /** Sections before the content (the leading adapter, if any). */
    val beforeAdapters = ArrayList<RecyclerView.Adapter<out RecyclerView.ViewHolder>>(listOfNotNull(leadingAdapter))

    /** Same list as trailingAdapters: the sections behind the content. */
    val afterAdapters: ArrayList<RecyclerView.Adapter<out RecyclerView.ViewHolder>> get() = trailingAdapters

    // Listener that follows the last section's attach state; nothing in this build sets one
    var attachStateListener: BaseQuickAdapter.OnViewAttachStateChangeListener? = null

    // The adapter to set on the RecyclerView
    val adapter: ConcatAdapter get() = concatAdapter

    /**
     * Appends a section after everything added so far.
     */
    fun addAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>): Boolean =
        concatAdapter.addAdapter(adapter).also { if (it) trailingAdapters.add(adapter) }
}
