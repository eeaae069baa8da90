/*
 * Shows great-deal entries as cards in a multi-type list. Only type 1 is registered, with a card
 * provider that receives this adapter. The type resolver returns 1 for every item, so each entry
 * goes to that provider.
 */
package com.ixvelia.welmevel.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.addItemType
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.ixvelia.welmevel.home.databinding.HomeGreatDealItemBinding
import com.ixvelia.welmevel.home.entity.HomeGreatDealBody

class HomeGreatDealAdapter : BaseMultiItemAdapter<HomeGreatDealBody.GreatDealInfo>() {

    init {
        addItemType(1, GreatDealCardProvider(this))
        // SwitchDispatcher kind 1, written out: every item is a card (type 1).
        onItemViewType { _, _ -> 1 }
    }

    class GreatDealCardHolder private constructor(val binding: HomeGreatDealItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Inflates the item binding against the parent without attaching it, leaving the
         * RecyclerView to attach the root.
         */
        constructor(parent: ViewGroup) : this(HomeGreatDealItemBinding.inflate(LayoutInflater.from(parent.context),parent, false))
    }


    companion object {
        const val DEFAULT_ITEM_TYPE = 0
    }
}
