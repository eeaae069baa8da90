package adapterhelper

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

/**
 * A list's content adapter followed by its load-more footer in one ConcatAdapter; sections added
 * later (addAdapter) go behind the footer.
 */
class ConcatAdapterWrapper(
    val contentAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
    val loadStateAdapter: TrailingLoadStateAdapter<*>?,
    config: ConcatAdapter.Config
) {
    val concatAdapter: ConcatAdapter =
        ConcatAdapter(config, listOfNotNull(contentAdapter, loadStateAdapter))

    fun addAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>): Boolean =
        concatAdapter.addAdapter(adapter)
}
