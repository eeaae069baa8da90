/*
 * Shows G-coins recommendation items as cards in a multi-type list. Two providers are registered,
 * for type -1 and type 1. The type resolver returns 1 for every item, so all items go to the card
 * provider, which receives this adapter and modelId.
 */
package com.ixvelia.welmevel.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.addItemType
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.ixvelia.welmevel.home.databinding.HomeGcoinsRecItemBinding
import com.ixvelia.welmevel.home.entity.HomeGcoinsBody

class HomeGcoinsListAdapter(
    modelId: Int,
    var tabId: String
    ) : BaseMultiItemAdapter<HomeGcoinsBody.HomeGcoinsItemInfo>() {

    /**
     * Defaults modelId to 0 and tabId to an empty string.
     */
    constructor() : this(0, "")

    init {
        addItemType(-1, OtherItemProvider())
        addItemType(1, GCoinsCardProvider(this, modelId))
        // SwitchDispatcher kind 0, written out: every item is a card (type 1).
        onItemViewType { _, _ -> 1 }
    }

    class GCoinsCardHolder private constructor(val binding: HomeGcoinsRecItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(HomeGcoinsRecItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class OtherItemVH(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        const val DEFAULT_ITEM_TYPE = 0
    }
}
