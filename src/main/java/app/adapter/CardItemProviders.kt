package app.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * Registers a provider under an item view type. A provider takes its items as Any?, so it serves
 * an adapter of any item type.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> BaseMultiItemAdapter<T>.addItemType(type: Int, provider: CardItemProvider): BaseMultiItemAdapter<T> =
    addItemType(type, provider as BaseMultiItemAdapter.OnMultiItemAdapterListener<T, RecyclerView.ViewHolder>)
