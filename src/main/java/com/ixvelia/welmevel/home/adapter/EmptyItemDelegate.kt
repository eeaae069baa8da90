/*
 * Supplies the placeholder card for the staggered grid. It inflates the empty-item layout into an
 * EmptyVH and binds no data to it.
 */
package com.ixvelia.welmevel.home.adapter

import app.adapter.CardItemProvider
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.home.databinding.ItemStaggeredEmptyBinding
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity

class EmptyItemDelegate : CardItemProvider {

    override fun createViewHolder(context: Context?, parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToParent is false because the RecyclerView attaches the returned row itself.
        val binding = ItemStaggeredEmptyBinding.inflate(LayoutInflater.from(context), parent, false)
        return StaggeredGridAdapter.EmptyVH(binding.root)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // The casts only check types and bind nothing. A holder of another type throws
        // ClassCastException, while a null item passes the nullable cast.
        holder as StaggeredGridAdapter.EmptyVH
        item as StaggeredGridEntity.StaggeredEntity?
    }

}
